package doh.health.healthmodule.ui.fragment

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.ellaria.framework.app.fragment.VoidResultAndroidFragment
import doh.health.baselib.search.SearchActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.mymodule.ui.AppointmentFragment

/**
 * Results that come back to a screen: the keyword of the search page (the appointment list
 * filters by it) and the Health Connect permissions granted from the device detail page (a grant
 * goes back to the device page, which shows the granted state).
 */
class PermissionResultCallback(private val fragment: Fragment) : VoidResultAndroidFragment.CallBack,
    ActivityResultCallback<Set<String>> {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || fragment !is AppointmentFragment) return
        // the list's search box takes the keyword; its watcher filters the list
        fragment.binding.edtSearchService.text = data?.getStringExtra(SearchActivity.KEY_SEARCH_TEXT)
    }

    override fun onActivityResult(result: Set<String>) {
        if (result.isNotEmpty() && fragment.isAdded) (fragment as ALBaseFragment<*, *>).onClickActionBarArrow()
    }
}
