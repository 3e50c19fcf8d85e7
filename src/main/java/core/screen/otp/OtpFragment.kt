/*
 * Screen for entering a one-time code, with subclasses deciding what happens after verification
 * through `onVerified`. View-model LiveData drive it: loading state, the resulting user, a block
 * countdown and a resend delay and countdown. A positive block count disables confirming and hides
 * the resend link, and the resend countdown hides the link until it reaches zero. Both countdowns
 * write to the same timer text and resend link. The last resend seconds are kept in a field so
 * `onStart` can restart the countdown when the fragment becomes visible again.
 */
package core.screen.otp

import android.os.Bundle
import android.view.View
import app.common.addFilterAlphaNumeric
import app.common.afterTextChanged
import app.common.disableOverlays
import app.common.hideKeyboard
import app.common.hideKeyboardOnImeAction
import app.data.core.time.TimeFormatter
import app.domain.model.UserManager
import app.ui.otp.OtpViewModel
import core.presentation.core.BaseFragment
import doh.health.shield.R
import kotlinx.android.synthetic.main.fragment_otp.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

abstract class OtpFragment : BaseFragment(R.layout.fragment_otp) {

    private val viewModel by viewModel<OtpViewModel>()

    private val formatter by inject<TimeFormatter>()

    /**
     * Last seen resend seconds; null once the countdown has finished.
     */
    private var resendTimer: Long? = null

    /**
     * True while the block countdown is positive; read by updateConfirmButton.
     */
    private var resendBlocked: Boolean = false

    override fun onStart() {
        super.onStart()
        // Bundle.getLong gives 0 for a missing key, so with arguments present startBlockTimer runs
        // even after the key was removed.
        arguments?.getLong(ARG_CONFIRM_BLOCKED_UNTIL)?.let { blockedUntil ->
            viewModel.startBlockTimer(blockedUntil)
        }
        // The view model's current countdown value wins; the stored field is used only when that
        // value is null, e.g. a value of 42 restarts from 42.
        resendTimer?.let { viewModel.startResendTimer(viewModel.resendCountdown.value ?: it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLiveData(viewModel.loading) {
            if (it) {
                edt_otp.isEnabled = false
                btn_confirm.isEnabled = false
                progress.visibility = View.VISIBLE
                label.visibility = View.INVISIBLE
            } else {
                edt_otp.isEnabled = true
                progress.visibility = View.INVISIBLE
                label.visibility = View.VISIBLE
                updateConfirmButton()
            }
        }

        handleErrorDefault(viewModel.error)

        // AWAIT_NAME goes to the set-name screen; any other state counts as verified.
        observeLiveData(viewModel.user) { user ->
            if (user.state == UserManager.UserState.AWAIT_NAME)
                navController.navigate(R.id.action_show_set_name)
            else onVerified()
        }

        observeLiveData(viewModel.blockTimer, ::updateResendBlockTimer)

        // Remember the delay so the countdown can be restarted in onStart
        observeLiveData(viewModel.resendDelay) { secondsLeft ->
            resendTimer = secondsLeft
            viewModel.startResendTimer(secondsLeft)
        }

        observeLiveData(viewModel.resendCountdown, ::updateResendTimer)

        btn_back.setOnClickListener { navController.popBackStack() }

        with(edt_otp) {
            disableOverlays()
            // The IME action confirms only when the button is enabled, so it follows the same
            // rules.
            hideKeyboardOnImeAction {
                if (btn_confirm.isEnabled) btn_confirm.performClick()
            }
            afterTextChanged { updateConfirmButton() }
            addFilterAlphaNumeric()
        }

        btn_confirm.setOnClickListener {
            edt_otp.hideKeyboard()
            viewModel.confirmOtp(edt_otp.text.toString())
        }

        resend_otp.setOnClickListener { viewModel.resendOtp() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun updateConfirmButton() {
        // Needs non-blank input and no active block.
        btn_confirm.isEnabled = !edt_otp.text.isNullOrBlank() && resendBlocked.not()
    }

    private fun updateResendBlockTimer(secondsLeft: Long) {
        if (secondsLeft > 0) {
            resendBlocked = true
            resend_otp.visibility = View.GONE
            text_resend_timer.visibility = View.VISIBLE
            text_resend_timer.text =
                getString(R.string.verify_otp_block_countdown, formatter.format(secondsLeft))
        } else {
            // Dropping the argument keeps a later onStart from restarting a finished block.
            arguments?.remove(ARG_CONFIRM_BLOCKED_UNTIL)
            resendBlocked = false
            resend_otp.visibility = View.VISIBLE
            text_resend_timer.visibility = View.GONE
        }

        updateConfirmButton()
    }

    private fun updateResendTimer(secondsLeft: Long) {
        Timber.d(" Timer otp = $secondsLeft")

        if (secondsLeft > 0) {
            resendTimer = secondsLeft
            resend_otp.visibility = View.GONE
            text_resend_timer.visibility = View.VISIBLE
            text_resend_timer.text =
                getString(R.string.verify_otp_countdown, formatter.format(secondsLeft))
        } else {
            // Null stops onStart from restarting a finished resend countdown.
            resendTimer = null
            resend_otp.visibility = View.VISIBLE
            text_resend_timer.visibility = View.GONE
        }
    }

    abstract fun onVerified()

    companion object {
        const val ARG_CONFIRM_BLOCKED_UNTIL = "ARG_CONFIRM_BLOCKED_UNTIL"
    }
}
