/*
 * Receives Bluetooth LE results that the OS delivers by broadcast from a background scan and
 * passes each non-null result to ScanReducer. newPendingIntent builds the broadcast PendingIntent
 * aimed at this receiver, and onReceive decodes the incoming intent through the RxBleClient
 * background scanner.
 */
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
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Broadcast receiver for Bluetooth scan. The OS will broadcast the scan result
 * which would then be received by this.
 */

private const val SCAN_REQUEST_CODE = 42

class ScanReceiver : BroadcastReceiver(), KoinComponent {
    private val TAG = "ScanReceiver"
    private val rxBleClient : RxBleClient by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<RxBleClient>() }
    private val scanReducer : ScanReducer by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ScanReducer>() }

    override fun getKoin(): Koin = GlobalContext.get()

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onReceive(context: Context, intent: Intent) {
        val backgroundScanner = rxBleClient.backgroundScanner
        // A BleScanException from decoding is only logged, so that broadcast forwards no results.
        try {
            // all scan results are received here
            val results = backgroundScanner.onScanResultReceived(intent)
            Timber.tag(TAG).i("Scan results received: $results")
           for(result in results) {
               result?.apply {
                   // This call only queues work on ScanReducer's executor, which keeps onReceive
                   // short.
                   scanReducer.onReceiveScanResult(result)
               }
           }
        } catch (exception: BleScanException) {
            Timber.tag(TAG).e(exception, "Failed to scan devices")
        }
    }

    companion object {

        @SuppressLint("InlinedApi")
        fun newPendingIntent(context: Context): PendingIntent {
            // With the same request code and an equal intent, later calls yield a PendingIntent
            // matching the first, so one built later can refer to the same registration.
            return PendingIntent.getBroadcast(
                context,
                SCAN_REQUEST_CODE,
                Intent(context, ScanReceiver::class.java),
                0
            )
        }
    }
}
