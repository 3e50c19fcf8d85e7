/*
 * Keeps the favorite-service page dots in step with a ViewPager2: each page selection passes the
 * new position and the stored indicator row to MainActivity.changeFavoriteServiceDots.
 */
package doh.health.shield.ui.activity.main

import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

class FavoriteServiceDotsListener : ViewPager2.OnPageChangeCallback {
    private val activity: MainActivity
    private val favoriteServiceIndicator: LinearLayout

    constructor(mainActivity: MainActivity, indicator: LinearLayout) {
        activity = mainActivity
        favoriteServiceIndicator = indicator
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.changeFavoriteServiceDots(position, favoriteServiceIndicator)
    }
}
