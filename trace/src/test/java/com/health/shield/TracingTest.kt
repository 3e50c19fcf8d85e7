/*
 * Tests the Bluetooth tracing path with objects taken from Koin. One test feeds a scan result to
 * ScanReducer twice and reads the rows it leads to from StreetPassRecordDatabase. The other signs
 * in, then starts the monitoring service and checks that its broadcast message carries a temp ID
 * the fake server issued. Database reads go through offMain on another thread, while until keeps
 * idling the main looper so posted work can finish.
 */
package com.health.shield

import android.os.Looper
import android.os.ParcelUuid
import android.util.SparseArray
import com.health.shield.bluetrace.db.StreetPassRecordDatabase
import com.health.shield.bluetrace.tracking.services.BluetoothMonitoringService
import com.health.shield.bluetrace.tracking.services.ScanReducer
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanRecord
import com.polidea.rxandroidble2.scan.ScanResult
import data.bluetrace.local.storage.records.entity.StreetPassRecordEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TracingTest : TraceTest() {

    private val koin get() = GlobalContext.get()

    @Test
    fun aDeviceSeenIsRecordedOnceAMinuteWithTheScannerStatus() {
        // The service is created and started before any result is fed in; startCommand takes flags
        // 0 and start ID 1.
        Robolectric.buildService(BluetoothMonitoringService::class.java).create().startCommand(0, 1)
        val device = koin.get<RxBleClient>().getBleDevice("00:11:22:AA:BB:CC")
        // RSSI -61 and timestamp 0, with the record carrying "t7Q" as its payload.
        val result = ScanResult(device, -61, 0, ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, record("t7Q"))
        val reducer = koin.get<ScanReducer>()
        reducer.onReceiveScanResult(result)
        // The same result is passed in twice, and the assertions below expect it to be stored only
        // once.
        reducer.onReceiveScanResult(result)
        // Blocks until the first read returns a non-empty list, or fails after 5 seconds.
        val records = until { records().takeIf { it.isNotEmpty() } }
        // Gives a second write time to land, so that a duplicate would show up in the count below.
        Thread.sleep(200)
        assertEquals(1, records().size)
        assertEquals("t7Q", records.single().msg)
        assertEquals(-61, records.single().rssi)
        // The status table's first row must be the scanner status.
        assertEquals("Scanning Started", until { statuses().firstOrNull() })
    }

    @Test
    fun aSignedInPhoneKeepsATemporaryIdTheServerIssued() {
        startAtMain()
        Robolectric.buildService(BluetoothMonitoringService::class.java).create().startCommand(0, 1)
        // Runs the held background work so that the service's start-up on the io scheduler can
        // finish.
        settle()
        val issued = server.accounts.getValue("+971501234567").tempIds
        assertEquals(true, BluetoothMonitoringService.broadcastMessage!!.tempID in issued)
    }

    private fun records(): List<StreetPassRecordEntity> = offMain { koin.get<StreetPassRecordDatabase>().recordDao().getCurrentRecords() }

    /** Room takes no queries on the main thread. */
    private fun <T> offMain(query: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(query).get()

    private fun statuses(): List<String> = offMain {
        // use closes the cursor. The sequence ends at the first null, which is normally the end of
        // the rows.
        koin.get<StreetPassRecordDatabase>().openHelper.readableDatabase.query("SELECT msg FROM status_table").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
    }

    /** Runs the main thread until [value] gives something, for 5 seconds at most. */
    private fun <T> until(value: () -> T?): T {
        // Gives a 5 second deadline on the wall clock.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            // Runs the tasks that are due on the main looper before each check.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        // Reached only when value kept returning null for the whole 5 seconds.
        throw AssertionError("nothing recorded")
    }

    private fun record(manufacturerData: String) = object : ScanRecord {
        override fun getAdvertiseFlags() = 0
        // Advertises the service's own UUID.
        override fun getServiceUuids(): List<ParcelUuid> = listOf(ParcelUuid.fromString(BluetoothMonitoringService.SERVICE_UUID))
        // Manufacturer ID 1023 carries the string's bytes, which the first test expects back as
        // msg.
        override fun getManufacturerSpecificData() = SparseArray<ByteArray>().apply { put(1023, manufacturerData.toByteArray()) }
        override fun getManufacturerSpecificData(id: Int): ByteArray? = getManufacturerSpecificData().get(id)
        override fun getServiceData(): Map<ParcelUuid, ByteArray> = emptyMap()
        override fun getServiceData(uuid: ParcelUuid): ByteArray? = null
        // Int.MIN_VALUE is what Android's ScanRecord returns when no TX power level is present.
        override fun getTxPowerLevel() = Int.MIN_VALUE
        override fun getDeviceName(): String? = null
        override fun getBytes() = ByteArray(0)
    }
}
