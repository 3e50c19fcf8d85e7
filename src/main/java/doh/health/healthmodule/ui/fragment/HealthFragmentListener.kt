package doh.health.healthmodule.ui.fragment

import androidx.lifecycle.Observer

/**
 * The dashboard's event observers: 0 login, 1 network back, 2/7 habits edited, 3 calories target,
 * 4 sport target, 5 water settings, 6 habit ticked, 8 water, 9 sleep, 10 sport changed.
 */
class HealthFragmentListener(private val fragment: HealthFragment, private val type: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (type) {
            0 -> fragment.refreshAndSyncOnEvent(value)
            1 -> fragment.refreshAndSyncOnChange(value)
            2, 7 -> fragment.refreshPageOnEvent(value)
            3, 4, 5 -> fragment.refreshPageOnChange(value)
            else -> fragment.refreshPageOnUpdate(value)
        }
    }
}
