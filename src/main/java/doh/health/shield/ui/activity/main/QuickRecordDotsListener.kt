/*
 * Keeps the quick-record page dots in step with a ViewPager2: each page selection passes the
 * position and its indicator row to MainActivity.changeQuickRecordDots, which highlights that dot.
 */
package doh.health.shield.ui.activity.main

import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

class QuickRecordDotsListener : ViewPager2.OnPageChangeCallback {
    private val activity: MainActivity
    private val quickRecordIndicator: LinearLayout

    constructor(mainActivity: MainActivity, indicator: LinearLayout) {
        activity = mainActivity
        quickRecordIndicator = indicator
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.changeQuickRecordDots(position, quickRecordIndicator)
    }
}
