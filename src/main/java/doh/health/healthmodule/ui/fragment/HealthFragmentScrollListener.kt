package doh.health.healthmodule.ui.fragment

import androidx.core.widget.NestedScrollView
import doh.health.baselib.R

/**
 * The dashboard's scroll: the status bar keeps the page's light blue at the top and turns white
 * once the page is scrolled.
 */
class HealthFragmentScrollListener(private val fragment: HealthFragment, private val type: Int) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val color = if (scrollY > 0) R.color.white else R.color.color_CFF6FF
        if (color != fragment.statusBarColor) {
            fragment.statusBarColor = color
            fragment.changeStatusBarColorState(false)
        }
    }
}
