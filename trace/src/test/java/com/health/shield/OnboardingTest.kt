/*
 * Covers the steps before main: the version check on splash, the route through intro and
 * permissions to login, and the code screen. For the code screen it checks the wrong-code error,
 * the resend countdown and the block after too many attempts. Countdowns follow the io scheduler,
 * so the tests move them by advancing its time instead of waiting. Server settings such as
 * minVersionCode and maxAttempts are changed on the in-memory server before the step they affect.
 */
package com.health.shield

import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import doh.health.shield.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OnboardingTest : TraceTest() {

    @Test
    fun anOutdatedVersionShowsTheUpdateSheet() {
        start()
        // Raising the minimum version to 2 after start is expected to hold the app on splash and
        // show the update sheet.
        server.minVersionCode = 2
        settle()
        assertEquals("splash", screen)
        val sheet = ShadowDialog.getLatestDialog() as AppCompatDialog
        assertEquals(app.getString(R.string.error_update_title), sheet.findViewById<TextView>(R.id.dialog_title)!!.text)
    }

    @Test
    fun skippingTheIntroWithoutPermissionsLeadsThroughPermissionsToLogin() {
        startAtLogin()
        assertEquals("login", screen)
    }

    @Test
    fun aWrongCodeShowsItsErrorAndTheRightOneAsksForTheName() {
        startAtLogin()
        requestCode("501234567")
        // The resend countdown starts at one minute, shown as 1:00.
        assertEquals(app.getString(R.string.verify_otp_countdown, "1:00"), text(R.id.text_resend_timer))

        // Picks a code that surely differs from the one sent: "000000", or "111111" if the server
        // happened to send "000000".
        type(R.id.edt_otp, "000000".takeUnless { it == server.sentCodes["+971501234567"] } ?: "111111")
        click(R.id.btn_confirm)
        settle()
        assertEquals("otp", screen)
        val dialog = ShadowDialog.getLatestDialog() as AppCompatDialog
        assertEquals("Wrong code", dialog.findViewById<TextView>(R.id.dialog_message)!!.text)
        dialog.dismiss()

        // Advancing the io scheduler by the full 60 seconds ends the countdown, so the resend link
        // replaces the timer.
        io.advanceTimeBy(60, TimeUnit.SECONDS)
        waitFor("otp")
        assertEquals(app.getString(R.string.verify_otp_resend), text(R.id.resend_otp))
        assertTrue(fragment.requireView().findViewById<TextView>(R.id.resend_otp).isShown)

        type(R.id.edt_otp, server.sentCodes.getValue("+971501234567"))
        click(R.id.btn_confirm)
        waitFor("setName")
        assertEquals("setName", screen)
    }

    @Test
    fun tooManyWrongCodesBlockConfirmingOnResendAndOnANewLogin() {
        // With only one attempt allowed, the single wrong code below uses it up.
        server.maxAttempts = 1
        startAtLogin()
        requestCode("501234567")
        // Letters can never match the six-digit code, so this attempt is always wrong.
        type(R.id.edt_otp, "abcdef")
        click(R.id.btn_confirm)
        settle()
        ShadowDialog.getLatestDialog().dismiss()
        io.advanceTimeBy(60, TimeUnit.SECONDS)
        settle()
        click(R.id.resend_otp)
        settle()
        // One more second lets the countdown tick, so the timer shows the block countdown with its
        // minutes starting at 4.
        io.advanceTimeBy(1, TimeUnit.SECONDS)
        settle()
        assertTrue(text(R.id.text_resend_timer).startsWith(app.getString(R.string.verify_otp_block_countdown, "4:")))
        // Going back to login and asking again checks that the block holds on a new login, not
        // only on resend.
        nav.popBackStack()
        waitFor("login")
        click(R.id.btn_login)
        waitFor("otp")
        io.advanceTimeBy(1, TimeUnit.SECONDS)
        settle()
        assertTrue(text(R.id.text_resend_timer).startsWith(app.getString(R.string.verify_otp_block_countdown, "4:")))
        // Confirming must stay disabled while the block lasts.
        assertFalse(fragment.requireView().findViewById<TextView>(R.id.btn_confirm).isEnabled)
    }

    private fun text(id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()
}
