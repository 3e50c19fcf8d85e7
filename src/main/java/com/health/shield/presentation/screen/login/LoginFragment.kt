/*
 * Collects a local phone number, asks LoginViewModel to request a code for it, and opens the OTP
 * screen once codeSent delivers a blocked-until time, which is passed on as an argument. The view
 * model's loading state drives both the button and the progress bar, and its error goes to the
 * base fragment's default handler. The button is enabled only while the field holds non-blank
 * text, and after a request only if text is still there.
 */
package com.health.shield.presentation.screen.login

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import app.common.afterTextChanged
import app.common.hideKeyboard
import core.presentation.core.BaseFragment
import core.screen.otp.OtpFragment
import doh.health.shield.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The phone number to sign in with; the code sent to it is confirmed on the OTP screen. */
class LoginFragment : BaseFragment(R.layout.fragment_login) {

    private val viewModel: LoginViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phone = view.findViewById<EditText>(R.id.edt_phone)
        val login = view.findViewById<Button>(R.id.btn_login)

        handleErrorDefault(viewModel.error)
        observeLiveData(viewModel.loading) { loading ->
            login.isEnabled = !loading && !phone.text.isNullOrBlank()
            view.findViewById<ProgressBar>(R.id.progress).visibility = if (loading) View.VISIBLE else View.INVISIBLE
        }
        viewModel.codeSent.observe(viewLifecycleOwner) { blockedUntil ->
            if (blockedUntil == null) return@observe
            // Handed out once, so coming back from the OTP screen does not go there again.
            viewModel.codeSent.value = null
            navController.navigate(
                R.id.action_show_otp,
                Bundle().apply { putLong(OtpFragment.ARG_CONFIRM_BLOCKED_UNTIL, blockedUntil) }
            )
        }

        phone.afterTextChanged { login.isEnabled = it.isNotBlank() }
        login.isEnabled = false
        login.setOnClickListener {
            it.hideKeyboard()
            // The typed number is trimmed and prefixed with COUNTRY_CODE, so " 501234567 " is sent
            // as "+971501234567".
            viewModel.login(COUNTRY_CODE + phone.text.toString().trim())
        }
    }

    private companion object {
        const val COUNTRY_CODE = "+971"
    }
}
