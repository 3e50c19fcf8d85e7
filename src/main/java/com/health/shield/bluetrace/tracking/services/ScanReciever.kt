package com.health.shield.bluetrace.tracking.services

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleScanException
import kotlin.LazyThreadSafetyMode
import t.a.r1
import x.a.c.c
import z.a.a

/**
 * Broadcast receiver for Bluetooth scan. The OS will broadcast the scan result
 * which would then be received by this.
 */

private const val SCAN_REQUEST_CODE = 42

/**
 * newPendingIntent targets this class, so the OS delivers background scan results here.
 */
class ScanReceiver : BroadcastReceiver(), c {
    private val TAG = "ScanReceiver"
    private val rxBleClient : RxBleClient by lazy(LazyThreadSafetyMode.NONE) { getKoin().a.c().a(RxBleClient::class, null, null) as RxBleClient }
    private val scanReducer : ScanReducer by lazy(LazyThreadSafetyMode.NONE) { getKoin().a.c().a(ScanReducer::class, null, null) as ScanReducer }

    override fun getKoin(): x.a.c.a = r1.e()

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onReceive(context: Context, intent: Intent) {
        val backgroundScanner = rxBleClient.a()
        try {
            // all scan results are received here
            val results = backgroundScanner.c(intent)
            a.a(TAG).f("Scan results received: $results")
           // Null entries are skipped. Each remaining result goes to the reducer, which handles it
           // off this thread.
           for(result in results) {
               result?.apply {
                   scanReducer.onReceiveScanResult(result)
               }
           }
        } catch (exception: BleScanException) {
            a.a(TAG).d(exception, "Failed to scan devices")
        }
    }

    companion object {

        @SuppressLint("InlinedApi")
        fun newPendingIntent(context: Context): PendingIntent {
            // A fixed request code with flags 0 means repeated calls return the same PendingIntent
            // rather than a new one.
            return PendingIntent.getBroadcast(
                context,
                SCAN_REQUEST_CODE,
                Intent(context, ScanReceiver::class.java),
                0
            )
        }
    }
}
