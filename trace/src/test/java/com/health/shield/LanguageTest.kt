/*
 * Checks that choosing Arabic on the first screen changes the activity's locale, its text and its
 * layout direction, and that the choice survives a restart. The restart test tears down the
 * activity, stops Koin, clears the WorkManager delegate and resets the qualifiers to US English.
 * Only then does it call the application's onCreate again, so the stored choice is the only source
 * of Arabic.
 */
package com.health.shield

import android.view.View
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import doh.health.shield.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageTest : TraceTest() {

    @Test
    fun choosingArabicAppliesItAndOpensTheIntro() {
        start()
        waitFor("chooseLanguage")
        fragment.requireView().findViewById<View>(R.id.btn_ar).performClick()
        waitFor("intro")
        assertEquals("intro", screen)
        assertEquals("ar", activity.resources.configuration.locales[0].language)
        // the screen reads in Arabic, right to left
        val skip = fragment.requireView().findViewById<TextView>(R.id.btn_skip)
        assertEquals("تخطي", skip.text.toString())
        assertEquals(View.LAYOUT_DIRECTION_RTL, skip.layoutDirection)
    }

    @Test
    fun afterArabicIsChosenTheCodeSentHasLatinDigits() {
        start()
        waitFor("chooseLanguage")
        fragment.requireView().findViewById<View>(R.id.btn_ar).performClick()
        waitFor("intro")
        click(R.id.btn_skip)
        waitFor("login")
        requestCode("501234567")
        // Even under an Arabic locale the sent code must be six ASCII digits, which the regex
        // accepts and Arabic-Indic digits would fail.
        assertTrue(server.sentCodes.getValue("+971501234567").matches(Regex("[0-9]{6}")))
    }

    @Test
    fun theChosenLanguageIsAppliedAtTheNextStart() {
        start()
        waitFor("chooseLanguage")
        click(R.id.btn_ar)
        waitFor("intro")
        controller.pause().stop().destroy()
        // the next start: a new process in the phone's language, then the app's start
        stopKoin()
        // Clearing the delegate lets the application's onCreate initialise WorkManager a second
        // time instead of finding the old instance.
        WorkManagerImpl.setDelegate(null)
        RuntimeEnvironment.setQualifiers("en-rUS")
        app.onCreate()
        start()
        waitFor("intro")
        assertEquals("ar", activity.resources.configuration.locales[0].language)
    }
}
