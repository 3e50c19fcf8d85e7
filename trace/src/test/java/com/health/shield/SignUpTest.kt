/*
 * Drives the sign-up screens under Robolectric through the TraceTest helpers and the in-process
 * TraceServer held by Koin. The first test signs in a fresh account that lands on setName, fills
 * name, surname and a birth date from the spinner date picker, then checks what the server stored
 * before and after the tracing-consent screen. The second test checks that pressing back on
 * setName opens a dialog whose logout button returns to login.
 */
package com.health.shield

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import doh.health.shield.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignUpTest : TraceTest() {

    @Test
    fun theNameWithBirthDateGoesToTheServerThenTracingIsApproved() {
        // The phone is given without a prefix, while server accounts are keyed by "+971" plus the
        // number.
        signIn("501234567", "setName")
        type(R.id.edt_name, "Mariam")
        val confirm = fragment.requireView().findViewById<Button>(R.id.btn_confirm)
        // With only the first name typed, confirm stays disabled.
        assertFalse(confirm.isEnabled)
        type(R.id.edt_surname, "Saeed")
        click(R.id.edt_birthdate)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month 4 shows as 05 in the field below, so the picker's month index starts at zero.
        picker.datePicker.picker.updateDate(1990, 4, 17)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the posted work that writes the chosen date into the field.
        settle()
        assertEquals("17/05/1990", fragment.requireView().findViewById<EditText>(R.id.edt_birthdate).text.toString())
        click(R.id.btn_confirm)
        waitFor("contactTrace")
        val account = server.accounts.getValue("+971501234567")
        // The field shows day/month/year, but the server receives month/day/year.
        assertEquals("05/17/1990", account.birthDate)

        // Tapping this button on contactTrace is what sets traceApproved on the server account.
        click(R.id.buttonProgress)
        waitFor("main")
        assertEquals(true, account.traceApproved)
    }

    @Test
    fun backOnSetNameOffersLogoutAndLeadsToLogin() {
        signIn("501234567", "setName")
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AppCompatDialog
        dialog.findViewById<TextView>(R.id.btn_logout)!!.performClick()
        waitFor("login")
        assertEquals("login", screen)
    }
}
