/*
 * Drives the settings rows and their pop-up choice lists for language, resurvey and logout. Rows
 * are chosen by adapter position with pickInList, and choices by position with pickInDialog. The
 * tests therefore depend on the order of the rows and of the items in each dialog. Lists are
 * measured and laid out by hand before view holders are fetched, since a RecyclerView binds no
 * rows until it is laid out.
 */
package com.health.shield

import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.RecyclerView
import com.health.shield.bluetrace.tracking.services.BluetoothMonitoringService
import doh.health.shield.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import trace.server.TraceServer

@RunWith(RobolectricTestRunner::class)
class SettingsTest : TraceTest() {

    @Test
    fun changingTheLanguageAppliesItAndRestartsTracing() {
        startAtMain()
        menu(2)
        waitFor("settings")
        // Cleared first so that the next started service is the one set off by the language
        // change.
        shadowOf(app).clearStartedServices()
        pickInList(R.id.rv, 0)
        // Item 2 of the language list is expected to be Hindi, applied at once to the activity's
        // configuration.
        pickInDialog(R.id.menu_list, 2)
        assertEquals("hi", activity.resources.configuration.locales[0].language)
        // the settings read in Hindi
        waitFor("settings")
        val rows = activity.findViewById<RecyclerView>(R.id.rv)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        assertEquals("भाषा", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.settings_title).text.toString())
        // Changing the language is expected to restart the tracing service.
        assertEquals(BluetoothMonitoringService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun aLanguageChangeAfterTheAppIsOpenedAgainRecreatesTheOpenScreen() {
        startAtMain()
        // Destroying the activity and starting again gives a fresh one, so the check below shows
        // that the language change recreated the activity reopened after the restart.
        controller.pause().stop().destroy()
        start()
        waitFor("main")
        val open = activity
        menu(2)
        waitFor("settings")
        pickInList(R.id.rv, 0)
        pickInDialog(R.id.menu_list, 1)
        // A different activity instance that still shows settings means the screen was recreated
        // in place rather than left or reset to main.
        assertNotSame(open, activity)
        assertEquals("settings", screen)
    }

    @Test
    fun aResurveyNeedsEveryAnswerAndIsSent() {
        startAtMain { users += TraceServer.Person("UNIFIED_ID", "12345", "Sara") }
        menu(2)
        waitFor("settings")
        pickInList(R.id.rv, 1)
        // Row 1 opens the resurvey choices, and item 0 is expected to open the survey for the one
        // registered person.
        pickInDialog(R.id.menu_list, 0)
        waitFor("survey")
        val questions = fragment.requireView().findViewById<RecyclerView>(R.id.questions_list)
        questions.measure(0, 0); questions.layout(0, 0, 1000, 1000)
        questions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RadioButton>(R.id.answer_no).performClick()
        // The second question is still unanswered, so submitting shows the survey sheet instead of
        // sending.
        click(R.id.btn_submit)
        settle()
        val sheet = ShadowDialog.getLatestDialog() as AppCompatDialog
        assertEquals(app.getString(R.string.survey_header), sheet.findViewById<TextView>(R.id.dialog_title)!!.text)
        sheet.dismiss()
        questions.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RadioButton>(R.id.answer_yes).performClick()
        click(R.id.btn_submit)
        waitFor("main")
        // Answers are stored per person ID and survey key, with "no" then "yes" recorded as false
        // then true.
        assertEquals(listOf(false, true), server.answers.getValue("12345").getValue("PRECONDITIONS"))
    }

    @Test
    fun logoutEndsTheSessionAndLeadsToLogin() {
        startAtMain()
        menu(2)
        waitFor("settings")
        pickInList(R.id.rv, 2)
        (ShadowDialog.getLatestDialog() as AppCompatDialog).findViewById<TextView>(R.id.btn_logout)!!.performClick()
        // The dialog opened by row 2 holds the logout button, and pressing it is expected to lead
        // to login.
        waitFor("login")
        assertEquals("login", screen)
        // The session token in the "user" preferences must be gone after logout.
        assertNull(app.getSharedPreferences("user", 0).getString("token", null))
    }
}
