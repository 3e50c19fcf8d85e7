/*
 * Checks that a start with no stored language shows the splash first, then moves on its own to the
 * language choice screen.
 */
package com.health.shield

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : TraceTest() {

    @Test
    fun startsOnTheSplash() {
        start()
        assertEquals("splash", screen)
        println("trace start: $screen")
        waitFor("chooseLanguage")
        assertEquals("chooseLanguage", screen)
        println("trace next: $screen")
    }
}
