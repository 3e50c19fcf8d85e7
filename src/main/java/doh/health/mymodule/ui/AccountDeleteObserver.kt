package doh.health.mymodule.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import doh.health.baselib.beans.FeedbackSubBean
import doh.health.baselib.storage.UserStorage
import utils.LoginNavigator

/**
 * The events the "My" screens wait for, by code: 0, the account was deleted: the user is signed
 * out and goes to login; 1, an appointment (its id) was cancelled: the list marks it and filters
 * anew; 2, a choice was made on the health form (its sub-issues): leaving asks to confirm.
 */
class AccountDeleteObserver(private val fragment: Fragment, private val code: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (code) {
            0 -> {
                UserStorage.clearUserInfo()
                LoginNavigator.toLogin(fragment.requireActivity())
            }
            1 -> {
                val list = fragment as AppointmentFragment
                list.appointments.filter { it.appointmentId == value }.forEach { it.makeCancelled() }
                list.applyFilter()
            }
            2 -> (fragment as HealthInfoSubFragment).isSubmitted =
                (value as? List<*>)?.any { (it as? FeedbackSubBean)?.selectList?.isNotEmpty() == true } == true
            // 3: a member's details were saved; their management screen shows them again
            3 -> (fragment as MembersManagementFragment).refreshMemberInfo()
        }
    }
}
