/*
 * Follows one person from the main list into their details, refreshes tracing and files a test
 * result through the report screen. It then confirms that the report reached the test server. The
 * date is chosen through the spinner date picker's own dialog, and the emirate is set on the
 * dropdown directly. The send button is checked before and after the comment is typed.
 */
package com.health.shield

import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.health.shield.bluetrace.tracking.services.BluetoothMonitoringService
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import doh.health.shield.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import trace.server.TraceServer

@RunWith(RobolectricTestRunner::class)
class DetailsTest : TraceTest() {

    @Test
    fun aUsersDetailsLeadToAReportedResult() {
        startAtMain { users += TraceServer.Person("UNIFIED_ID", "12345", "Sara") }
        pickInList(R.id.list, 0)
        waitFor("details")
        assertEquals("Sara", text(R.id.details_name))
        assertEquals("NEGATIVE", text(R.id.details_status))
        // Clearing the started services here means nextStartedService below reflects the refresh
        // click, not the tracing that started when main opened.
        shadowOf(app).clearStartedServices()
        click(R.id.btn_refresh)
        settle()
        assertEquals(BluetoothMonitoringService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        click(R.id.btn_report)
        waitFor("reportResults")
        type(R.id.edt_test_center_name, "Mussafah #3")
        // The field's input handling drops the typed "#", so "Mussafah #3" reads back as "Mussafah
        // 3".
        assertEquals("Mussafah 3", text(R.id.edt_test_center_name))
        click(R.id.edt_date_tested)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker's month is zero-based, so 0 is the first month of the year.
        picker.datePicker.picker.updateDate(2021, 0, 10)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Passing false for filter sets the value without opening the suggestion list.
        fragment.requireView().findViewById<AutoCompleteTextView>(R.id.dropdown_emirates).setText("Dubai", false)
        // The assertion expects sending to stay disabled while the comment is still empty.
        assertFalse(fragment.requireView().findViewById<TextView>(R.id.btn_send).isEnabled)
        type(R.id.edt_comment, "PCR")
        click(R.id.btn_send)
        settle()
        val sheet = ShadowDialog.getLatestDialog() as AppCompatDialog
        assertEquals(app.getString(R.string.report_results_feedback_title), sheet.findViewById<TextView>(R.id.dialog_title)!!.text)
        // The feedback sheet's action button leads back to main, after which the one stored report
        // must carry the person's ID and the chosen emirate.
        sheet.findViewById<TextView>(R.id.btn_dialog_action)!!.performClick()
        waitFor("main")
        val report = server.reports.single()
        assertEquals("12345", report.person.id)
        assertEquals("Dubai", report.emirate)
    }

    private fun text(id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()
}
