/*
 * Writes tagged Timber lines, opens the logs screen and checks that its list narrows by search
 * text or by a tag picked from a popup. The list is a RecyclerView whose update lands only after
 * its diff finishes off the main thread. For that reason each test calls settle() in a loop for up
 * to five seconds until the expected count appears, and only then asserts it.
 */
package com.health.shield

import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import doh.health.shield.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class LogsTest : TraceTest() {

    @Test
    fun logsAreFilteredByText() {
        start()
        Timber.tag("GPS").i("fix qzx failed")
        Timber.tag("GPS").i("started")
        Timber.tag("DNS").i("lookup qzx failed")
        nav.navigate(R.id.action_global_show_logs)
        settle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        // Taken before filtering, this count includes at least the three lines logged above, plus
        // whatever the app logged while starting.
        val all = list.adapter!!.itemCount
        fragment.requireView().findViewById<SearchView>(R.id.search_view).setQuery("qzx", false)
        // the list's diff runs on a background thread
        val end = System.currentTimeMillis() + 5000
        // Two of the lines contain "qzx", one under each tag. The loop ends on that count or after
        // five seconds, so a timeout shows up as a wrong count in the assert below.
        while (list.adapter!!.itemCount != 2 && System.currentTimeMillis() < end) settle()
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(true, all >= 3)
    }

    @Test
    fun logsAreFilteredByTag() {
        start()
        Timber.tag("GPS").i("fix")
        Timber.tag("DNS").i("lookup")
        Timber.tag("GPS").i("started")
        nav.navigate(R.id.action_global_show_logs)
        settle()
        click(R.id.btn_menu)
        val popup = shadowOf(app).latestPopupWindow
        val tags = popup.contentView as ListView
        // The popup's tag order is not fixed here, so the row is found by its adapter item and
        // clicked by that position.
        tags.performItemClick(null, (0 until tags.count).first { tags.adapter.getItem(it) == "GPS" }, 0)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        val end = System.currentTimeMillis() + 5000
        while (list.adapter!!.itemCount != 2 && System.currentTimeMillis() < end) settle()
        assertEquals(2, list.adapter!!.itemCount)
        // Picking a tag is expected to close the popup as well as filter the list.
        assertEquals(false, popup.isShowing)
    }

    @Test
    fun anUntaggedLineIsListedUnderItsClass() {
        startAtLogin()
        requestCode("501234567")
        nav.navigate(R.id.action_global_show_logs)
        settle()
        click(R.id.btn_menu)
        val tags = shadowOf(app).latestPopupWindow.contentView as ListView
        tags.measure(0, 0)
        tags.layout(0, 0, 1000, 1000)
        // The app's own untagged line, written while requesting a code, is expected to be listed
        // under the class name "OtpFragment".
        assertEquals(true, (0 until tags.count).any { tags.adapter.getItem(it) == "OtpFragment" })
    }
}
