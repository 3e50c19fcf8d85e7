package tabs

import android.view.LayoutInflater
import android.widget.ImageView

import com.ellaria.framework.app.manage.BaseModuleApiImpl
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import doh.health.baselib.R
import doh.health.shield.R as ShieldR
import doh.health.shield.ui.activity.main.MainActivity

/**
 * Gives each tab of the main screen the icon of the page in its slot (Home, Health, My or the
 * booking slot), so the icons follow the pages when the server reorders them. index numbers the
 * strategy of MainActivity this stands for; 1 is its tab bar.
 */
class TabStrategy(private val activity: MainActivity, index: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val page = activity.tabFragments[position]
        val icon = ICONS.entries.first { BaseModuleApiImpl.getInstance().getFragmentClass(it.key).isInstance(page) }.value
        val view = LayoutInflater.from(activity).inflate(ShieldR.layout.main_layout_view_tab_main_item, null)
        view.findViewById<ImageView>(ShieldR.id.blue_tab_main_icon).setImageResource(icon)
        tab.customView = view
    }

    companion object {
        private val ICONS = linkedMapOf(
            "al://app/home/HomeFragment" to R.drawable.tab_home,
            "al://app/health/HealthFragment" to R.drawable.tab_health,
            "al://app/my/MyFragment" to R.drawable.tab_my,
            "al://app/base/ComingSoonFragment" to R.drawable.tab_booking
        )
    }
}
