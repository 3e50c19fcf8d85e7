/*
 * Runs a Bluetooth LE scan that matches only devices advertising the service UUID in
 * serviceUUIDString, in low-power mode reporting every match. startScan broadcasts a status and
 * runs executeScan only while scannerCount is 0, and stopScan undoes it only while the count is
 * positive. On Android O and above the scan is registered with RxAndroidBle's background scanner,
 * which delivers results to the PendingIntent from ScanReceiver.newPendingIntent. Below O, a
 * subscription on the main thread hands each result to the injected ScanReducer and is held in
 * compositeDisposable until stopScan.
 */
package com.health.shield.bluetrace.tracking.streetpass

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.ParcelUuid

import com.health.shield.bluetrace.tracking.Utils
import com.health.shield.bluetrace.tracking.services.ScanReceiver
import com.health.shield.bluetrace.tracking.services.ScanReducer
import com.health.shield.bluetrace.tracking.status.StatusParcelize
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleScanException
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.UUID

import kotlin.properties.Delegates

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class StreetPassScanner(
        context: Context,
        val serviceUUIDString: String) : KoinComponent {
    private val rxBleClient: RxBleClient by inject()
    private val scanReducer: ScanReducer by inject()
    /**
     * Only startScan, stopScan and a failed background start in executeScan change this,
     * keeping it between 0 and 1.
     */
    var scannerCount: Int = 0
    private val compositeDisposable = CompositeDisposable()
    private var context by Delegates.notNull<Context>()
    private val TAG = "StreetPassScanner"

    init {
        this.context = context
    }

    /**
     * Built once per instance, so stopScan passes the same PendingIntent that executeScan
     * registered.
     */
    private var callbackIntent: PendingIntent

    init {
        callbackIntent = ScanReceiver.newPendingIntent(context)
    }

    /**
     * UUID.fromString throws IllegalArgumentException if serviceUUIDString is not a valid UUID,
     * and a new filter is built on every scan start.
     */
    private fun buildFilters(): ScanFilter {
        return ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(UUID.fromString(serviceUUIDString)))
                .build()
    }

    private fun buildSettings(): ScanSettings {
        return ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build()
    }

    fun isScanning(): Boolean {
        return scannerCount > 0
    }

    /**
     * Scanning begins only when the returned Observable is subscribed, and disposing that
     * subscription ends it.
     */
    private fun scanBleDevices(): Observable<ScanResult> {
        return rxBleClient
                .scanBleDevices(buildSettings(), buildFilters())
    }

    fun executeScan() {
        // Android O and above deliver results to a PendingIntent; older versions use a foreground subscription
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Without runtime scan permission no scan is registered and no error is logged,
                // so scannerCount is reset to 0.
                if (rxBleClient.isScanRuntimePermissionGranted) {
                    rxBleClient.backgroundScanner.scanBleDeviceInBackground(callbackIntent, buildSettings(), buildFilters())
                } else {
                    scannerCount = 0
                }
            } catch (throwable: BleScanException) {
                Timber.tag(TAG).e("Failed to start background scan%s", throwable.message)
                scannerCount = 0
            }
        } else {
            // An error here is only logged, so unlike the O and above branch, scannerCount stays
            // at 1.
            compositeDisposable.add(scanBleDevices()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ scanResult ->
                        scanReducer.onReceiveScanResult(scanResult)
                    }
                            , { throwable ->
                        Timber.tag(TAG).d("exception " + throwable)
                    }
                    ))
        }
    }

    fun startScan() {
        // This status is broadcast on every call, even when a scan is already running.
        var statusParcelize = StatusParcelize("Scanning Started")
        Utils.broadcastStatusReceived(context, statusParcelize)

        // For example, two startScan calls in a row: the first raises the count from 0 to 1 and
        // scans, and the second sees 1 and only broadcasts and logs.
        if (scannerCount == 0) {
            // The count is raised before executeScan so its failure paths can set it back to 0.
            scannerCount++

            executeScan()
        }

        Timber.tag(TAG).d("scanning started")
    }

    fun stopScan() {
        // When the count is 0, nothing is broadcast or stopped.
        if (scannerCount > 0) {
            Timber.tag(TAG).d("scanning stop")
            var statusParcelize = StatusParcelize("Scanning Stopped")
            Utils.broadcastStatusReceived(context, statusParcelize)

            scannerCount--
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                rxBleClient.backgroundScanner.stopBackgroundBleScan(callbackIntent)
            } else {
                compositeDisposable.clear()
            }
        }
    }
}
