package com.health.shield.bluetrace.tracking.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Runs contact tracing in the background while the app is signed in. */
class BluetoothMonitoringService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_STICKY
}
