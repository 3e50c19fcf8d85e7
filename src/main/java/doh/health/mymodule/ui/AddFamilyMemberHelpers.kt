package doh.health.mymodule.ui

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import doh.health.baselib.beans.CountryCodePhoneBean
import doh.health.baselib.utils.CountryUtils

/**
 * 0: the calling code picked (the picker's country); 1: the member's code checked - the success
 * view shows (with the member's name) and the others hear of the new member.
 */
class LauncherResultCallback(private val fragment: AddFamilyMemberFragment, private val index: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val binding = fragment.binding
        if (index == 0) {
            val country = result.data?.getSerializableExtra("country") as? CountryUtils.Country ?: return
            fragment.countryCode = CountryCodePhoneBean(country.callingCode, "", country.regionCode3)
            binding.tvCountryCode.text = country.callingCode
            fragment.updatePhoneHint(country.callingCode)
            fragment.updateSubmitButton()
        } else {
            binding.tvSucceed.text = result.data?.getStringExtra("key_name")
            binding.rlInput.visibility = View.GONE
            binding.llSucceed.visibility = View.VISIBLE
            LiveEventBus.get<Any>("EVENT_ADD_FAMILY_MEMBER_SUCCESS").post(true)
        }
    }
}

/** A field's delete icon shows while the field has the focus: 0 EID, 1 UID, 2 phone. */
class FocusChangeListener(private val fragment: AddFamilyMemberFragment, private val index: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val binding = fragment.binding
        val icon = when (index) {
            0 -> binding.imgEidDelete
            1 -> binding.imgUidDelete
            else -> binding.imgPhoneDelete
        }
        icon.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }
}

/** Each change of the EID re-checks whether the code may be sent. */
class NationalIdWatcher(fragment: AddFamilyMemberFragment) : SubmitButtonWatcher(fragment)

/** The same for the UID. */
class UidWatcher(fragment: AddFamilyMemberFragment) : SubmitButtonWatcher(fragment)

/** The same for the phone number. */
class PhoneWatcher(fragment: AddFamilyMemberFragment) : SubmitButtonWatcher(fragment)

open class SubmitButtonWatcher(private val fragment: AddFamilyMemberFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.updateSubmitButton()
    }
}
