package doh.health.mymodule.ui

import android.os.Bundle
import ai.security.rootbeer.NavigationHelper
import androidx.lifecycle.Observer
import com.ellaria.framework.app.manage.MNavigator
import doh.health.baselib.storage.UserStorage
import utils.FormatterHolder

/**
 * The events Account settings waits for: 0, the phone number was changed (the event carries the
 * new number, already stored): the masked number is shown again and the success page opens;
 * 1, the user goes back to login: the page closes.
 */
class SettingsEventObserver(private val fragment: AccountSettingsFragment, private val code: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (code == 0) {
            val masked = FormatterHolder.mask(UserStorage.phoneNumber(), UserStorage.countryCode())
            fragment.binding.numText.text = if (masked.isEmpty()) masked else "+$masked"
            val bundle = Bundle()
            bundle.putString("phone", value as String?)
            NavigationHelper.navigate(MNavigator.FragmentBuilder(fragment.requireActivity()), 2,
                "al://app/my/ChangePhoneSuccessFragment", bundle)
        } else {
            fragment.closeUI()
        }
    }
}
