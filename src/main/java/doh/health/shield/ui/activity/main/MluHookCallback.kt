package doh.health.shield.ui.activity.main

import androidx.fragment.app.Fragment

import com.ellaria.framework.app.fragment.FragmentStackListener

import doh.health.shield.ui.EmptyMainFragment

/**
 * Opens the main screen's pane when a page is pushed on its fragment stack, and closes it when
 * the stack is back at its empty root.
 */
class MluHookCallback(private val activity: MainActivity) : FragmentStackListener.Simple() {
    override fun onAddFragment(fragment: Fragment) {
        if (fragment is EmptyMainFragment) {
            return
        }
        activity.paneAnimPending = true
        activity.scope.paneShowAfterAdd(activity)
    }

    override fun onBackRootFragment() {
        activity.paneAnimPending = false
        activity.paneLayout?.close()
    }
}
