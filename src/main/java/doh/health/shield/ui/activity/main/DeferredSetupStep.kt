package doh.health.shield.ui.activity.main

import android.graphics.Rect

import com.google.android.material.tabs.TabLayout

/**
 * Two deferred steps of MainActivity.onCreate: 0 keeps the system back gesture off the tab pages
 * (run once the pager is laid out, on Android 10 and above); 1 follows the selected tab with the
 * fragment stack's top tag (showEmptyTitle).
 */
class DeferredSetupStep(private val activity: MainActivity, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                val pager = activity.findViewById<android.view.View>(doh.health.shield.R.id.activity_style_login_viewpager)
                pager.systemGestureExclusionRects = listOf(Rect(0, 0, pager.width, pager.height))
            }
            1 -> activity.findViewById<TabLayout>(doh.health.shield.R.id.activity_style_login_tablayout)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        activity.showEmptyTitle(tab.position)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }
                })
        }
    }
}
