package doh.health.mymodule.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import doh.health.baselib.storage.UserStorage
import utils.LoginNavigator

/**
 * The events the "My" screens wait for, by code: 0, the account was deleted: the user is signed
 * out and goes to login.
 */
class AccountDeleteObserver(private val fragment: Fragment, private val code: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (code) {
            0 -> {
                UserStorage.clearUserInfo()
                LoginNavigator.toLogin(fragment.requireActivity())
            }
            // 3: a member's details were saved; their management screen shows them again
            3 -> (fragment as MembersManagementFragment).refreshMemberInfo()
        }
    }
}
