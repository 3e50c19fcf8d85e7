package com.health.shield.presentation.screen.otp

import core.screen.otp.OtpFragment as CoreOtpFragment
import doh.health.shield.R

/**
 * Fragment que lida com o acesso via OTP.
 * Sobrescrita desta classe que, após a verificação, leva para a tela de contact trace.
 */
class OtpFragment : CoreOtpFragment() {

    /**
     * Overrides the core hook so a verified OTP leads to the contact trace screen.
     */
    override fun onVerified() = navController.navigate(R.id.action_contact_trace)
}
