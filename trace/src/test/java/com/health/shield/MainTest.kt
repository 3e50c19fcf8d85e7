/*
 * Starts at main with two registered people and checks what reaching main sets off: the count
 * text, the list size, the start of the tracing service and the queued push ID work.
 */
package com.health.shield

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.health.shield.bluetrace.tracking.services.BluetoothMonitoringService
import doh.health.shield.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import trace.server.TraceServer

@RunWith(RobolectricTestRunner::class)
class MainTest : TraceTest() {

    @Test
    fun listsTheUsersStartsTracingAndRetriesThePushId() {
        startAtMain {
            users += TraceServer.Person("EMIRATES_ID", "784198012345671", "Ali")
            users += TraceServer.Person("UNIFIED_ID", "12345", "Sara")
        }
        assertEquals("2 people", fragment.requireView().findViewById<TextView>(R.id.tv_user_count).text.toString())
        // the two users and the blank space after them
        assertEquals(3, fragment.requireView().findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        // The first service started after main opens is expected to be the Bluetooth monitoring
        // service.
        assertEquals(BluetoothMonitoringService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The push ID work is unique work named GET_PID_WORKER. A single ENQUEUED entry shows it
        // was scheduled once and is still waiting, not finished.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("GET_PID_WORKER").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }
}
