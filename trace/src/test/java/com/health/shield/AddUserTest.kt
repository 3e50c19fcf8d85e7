/*
 * Drives adding a person from the main screen through the shared TraceTest helpers, which start
 * the app, click and type by view id, and wait until a named screen is shown. Each test reads its
 * results from the open fragment's views and from the in-memory test server. A passing run
 * therefore checks both what the screen shows and what the server recorded.
 */
package com.health.shield

import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import doh.health.shield.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddUserTest : TraceTest() {

    @Test
    fun anEmiratesIdIsMaskedAddedAndListed() {
        startAtMain()
        click(R.id.btn_add)
        waitFor("addUser")
        // Fourteen digits are one short of a full ID, so the add button must stay disabled until
        // the fifteenth digit is typed.
        type(R.id.edt_emirates_id, "78419851234567")
        assertFalse(fragment.requireView().findViewById<TextView>(R.id.btn_add).isEnabled)
        type(R.id.edt_emirates_id, "784198512345671")
        // The field formats the fifteen digits into groups of 3, 4, 7 and 1, joined by dashes, so
        // the value read back is the masked text and not the typed one.
        assertEquals("784-1985-1234567-1", fragment.requireView().findViewById<TextView>(R.id.edt_emirates_id).text.toString())
        click(R.id.btn_add)
        waitFor("main")
        assertEquals("1 person", fragment.requireView().findViewById<TextView>(R.id.tv_user_count).text.toString())
        // a person of the server's register
        assertEquals("Khalid Mansour", server.accounts.getValue("+971501234567").users.single().name)
    }

    @Test
    fun anUnknownUnifiedIdShowsTheServersErrorAndTheInfoSheetExplainsIt() {
        startAtMain()
        click(R.id.btn_add)
        waitFor("addUser")
        click(R.id.btn_toggle_unifiedId)
        // After switching to the unified ID, the end icon of the password layout is the info
        // button, and the sheet it opens is the latest dialog.
        fragment.requireView().findViewById<TextInputLayout>(R.id.input_password).findViewById<android.view.View>(R.id.text_input_end_icon).performClick()
        settle()
        val info = ShadowDialog.getLatestDialog() as AppCompatDialog
        assertEquals(app.getString(R.string.unified_id), info.findViewById<TextView>(R.id.dialog_title)!!.text)
        info.dismiss()
        type(R.id.edt_unified_number, "99999")
        click(R.id.btn_add)
        settle()
        // On a server error the screen must not change, and the message shown is the one from the
        // server's reply.
        assertEquals("addUser", screen)
        val error = ShadowDialog.getLatestDialog() as AppCompatDialog
        assertEquals("No person is registered with this ID", error.findViewById<TextView>(R.id.dialog_message)!!.text)
    }

    @Test
    fun theMenuOpensAbout() {
        startAtMain()
        // Index 3 of the main menu is expected to open the about screen.
        menu(3)
        waitFor("about")
        assertEquals("https://www.doh.gov.ae", fragment.requireView().findViewById<TextView>(R.id.website).text.toString())
    }
}
