package doh.health.mymodule.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import com.ellaria.framework.app.manage.MNavigator

/** Each change of the EID re-checks whether Verify may be tapped. */
class EidTextWatcher(fragment: IdentityVerificationFragment) : SubmitStateWatcher(fragment)

/** The same for the UID. */
class UidTextWatcher(fragment: IdentityVerificationFragment) : SubmitStateWatcher(fragment)

/** The same for the passport number. */
class PassportTextWatcher(fragment: IdentityVerificationFragment) : SubmitStateWatcher(fragment)

/** The same for the phone number. */
class PhoneTextWatcher(fragment: IdentityVerificationFragment) : SubmitStateWatcher(fragment)

open class SubmitStateWatcher(private val fragment: IdentityVerificationFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.updateSubmitState()
    }
}

/** "Change Number": opens the change of the account's phone number (as account settings does). */
class ChangeNumberSpan(private val fragment: IdentityVerificationFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val bundle = Bundle()
        bundle.putInt("type", 5)
        MNavigator.ActivtyBuilder(fragment.requireActivity()).setScreenPath("al://app/main/ForgetPwdActivity")
            .setBundle(bundle)
            .build()
            .go()
    }
}

/** Run a moment after the keyboard closed: the UAE PASS area shows again. */
class InputMethodRunnable(private val fragment: IdentityVerificationFragment, private val context: Context) : Runnable {
    override fun run() {
        fragment.binding.llUaeParent.visibility = View.VISIBLE
    }
}

/** OK of the Unified ID explanation closes it. */
class UnifiedIdDialogListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
