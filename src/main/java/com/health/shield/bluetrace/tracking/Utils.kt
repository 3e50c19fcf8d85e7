/*
 * Holds the broadcast actions and extra keys shared by the scanning side and
 * BluetoothMonitoringService, starts and stops that service, and formats timestamps. The service's
 * receivers read the extras back under the same DEVICE, CONNECTION_DATA and STATUS keys, so
 * renaming a key must change both sides.
 */
package com.health.shield.bluetrace.tracking

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import com.health.shield.bluetrace.tracking.services.BluetoothMonitoringService
import com.health.shield.bluetrace.tracking.status.StatusParcelize
import com.health.shield.bluetrace.tracking.streetpass.ConnectablePeripheral
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utils {
    const val ACTION_DEVICE_SCANNED = "doh.health.shield.trace.ACTION_DEVICE_SCANNED"
    const val ACTION_RECEIVED_STATUS = "doh.health.shield.trace.ACTION_RECEIVED_STATUS"
    const val DEVICE = "DEVICE"
    const val CONNECTION_DATA = "CONNECTION_DATA"
    const val STATUS = "STATUS"

    /**
     * startService on a running service only delivers another onStartCommand. stopService on a
     * stopped one does nothing.
     */
    fun startBluetoothMonitoringService(context: Context) {
        context.startService(Intent(context, BluetoothMonitoringService::class.java))
    }

    fun stopBluetoothMonitoringService(context: Context) {
        context.stopService(Intent(context, BluetoothMonitoringService::class.java))
    }

    /**
     * A new formatter is made per call, so no SimpleDateFormat is shared between threads. For
     * example, 1000 ms in a UTC time zone gives 01/01/1970 00:00:01.000.
     */
    fun getDate(milliSeconds: Long): String = SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.US).format(Date(milliSeconds))

    /** Tells the monitoring service, inside this app only, of a device seen. */
    fun broadcastDeviceScanned(context: Context, device: BluetoothDevice, connectableBleDevice: ConnectablePeripheral) {
        // setPackage keeps the broadcast inside this app, and both Parcelable extras must be
        // present or the receiver drops the broadcast.
        context.sendBroadcast(
            Intent(ACTION_DEVICE_SCANNED).setPackage(context.packageName)
                .putExtra(DEVICE, device)
                .putExtra(CONNECTION_DATA, connectableBleDevice)
        )
    }

    /** Tells the monitoring service, inside this app only, of a status line. */
    fun broadcastStatusReceived(context: Context, statusRecord: StatusParcelize) {
        context.sendBroadcast(Intent(ACTION_RECEIVED_STATUS).setPackage(context.packageName).putExtra(STATUS, statusRecord))
    }
}
