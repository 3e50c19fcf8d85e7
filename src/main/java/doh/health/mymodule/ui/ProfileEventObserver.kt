package doh.health.mymodule.ui

import android.view.View
import androidx.lifecycle.Observer

/**
 * The events personal information waits for: 0, a new avatar (shown again); 1 and 2, the identity
 * was verified (the verify row gives way to the profile row).
 */
class ProfileEventObserver(private val fragment: PersonalInformationFragment, private val code: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (code == 0) {
            fragment.loadAvatar()
        } else {
            fragment.binding.verifyLayout.visibility = View.GONE
            fragment.binding.personalProfileLayout.visibility = View.VISIBLE
        }
    }
}
