package com.health.shield.bluetrace.tracking

import android.content.Context
import android.content.Intent
import com.health.shield.bluetrace.tracking.services.BluetoothMonitoringService

object Utils {
    fun startBluetoothMonitoringService(context: Context) {
        context.startService(Intent(context, BluetoothMonitoringService::class.java))
    }

    fun stopBluetoothMonitoringService(context: Context) {
        context.stopService(Intent(context, BluetoothMonitoringService::class.java))
    }
}
