/*
 * Runs as a sticky started service. onCreate builds the scanner, registers two app-only receivers
 * and loads the current temporary ID. Each onStartCommand starts a scan and, for a signed-in
 * account, refreshes temporary IDs. The receivers turn broadcasts sent through Utils into Status
 * and StreetPass records and save them in coroutines. onDestroy undoes onCreate: it drops the Rx
 * subscriptions, stops the scan and unregisters both receivers.
 */
package com.health.shield.bluetrace.tracking.services

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import com.health.shield.bluetrace.tracking.Utils
import com.health.shield.bluetrace.tracking.status.StatusParcelize
import com.health.shield.bluetrace.tracking.streetpass.ConnectablePeripheral
import com.health.shield.bluetrace.tracking.streetpass.StreetPassScanner
import core.domain.model.bluetrace.Status
import core.domain.model.bluetrace.StreetPass
import data.bluetrace.local.storage.records.dao.StatusRecordDataSource
import data.bluetrace.local.storage.records.dao.StreetPassRecordDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import core.domain.model.bluetrace.push.TemporaryID
import domain.tracing.common.tempid.TempIdRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import o.b.b.v.e

/**
 * Contact tracing in the background: scans for devices advertising the tracing service and
 * records each one seen, and its own status lines, in the records database.
 */
class BluetoothMonitoringService : Service(), KoinComponent, CoroutineScope {

    val statusRecordDataSource: StatusRecordDataSource by injectStatusRecordDataSource()
    val streetPassRecordDataSource: StreetPassRecordDataSource by injectStreetPassRecordDataSource()
    private val tempIdRepository: TempIdRepository by injectTempIdRepository()
    /**
     * Resolved by Koin on first access, from the single of e in dataModule.
     */
    private val hasUsers: e by inject()
    private val disposables = CompositeDisposable()

    private val job = Job()
    /**
     * The receivers' launch calls run on the main thread under job.
     */
    override val coroutineContext = Dispatchers.Main + job

    /**
     * Set in onCreate, which Android runs before onStartCommand or onDestroy.
     */
    private lateinit var streetPassScanner: StreetPassScanner
    private val statusReceiver = StatusReceiver()
    private val streetPassReceiver = StreetPassReceiver()

    override fun onCreate() {
        super.onCreate()
        streetPassScanner = StreetPassScanner(this, SERVICE_UUID)
        // Registered here and unregistered in onDestroy. Unregistering a receiver that was never
        // registered throws, so the two calls must stay paired.
        registerAppReceiver(statusReceiver, IntentFilter(Utils.ACTION_RECEIVED_STATUS))
        registerAppReceiver(streetPassReceiver, IntentFilter(Utils.ACTION_DEVICE_SCANNED))
        // Kept in disposables so that onDestroy cancels it if the service stops first.
        disposables.add(tempIdRepository.getTemporaryId().subscribeOn(Schedulers.io()).subscribe(setupSuccessConsumer, setupErrorConsumer))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on each startService call, so App.startReloadProcess and repeated starts call
        // startScan again.
        streetPassScanner.startScan()
        // A signed-in account gets fresh temporary IDs, then keeps the one valid now as the
        // broadcast message; nothing here advertises it.
        disposables.add(hasUsers.b().subscribeOn(Schedulers.io()).subscribe({ signedIn ->
            if (signedIn) disposables.add(
                tempIdRepository.updateTempIds()
                    .doOnComplete(updateTempIdsCompleteAction)
                    .andThen(tempIdRepository.getTemporaryId())
                    .doOnError(updateTempIdsErrorConsumer)
                    .subscribe(actionUpdateBmSuccessConsumer, actionUpdateBmErrorConsumer)
            )
        }, updateTempIdsCheckErrorConsumer))
        // After the process is killed, the system recreates the service and passes a null intent,
        // which this method does not read.
        return START_STICKY
    }

    override fun onDestroy() {
        // clear disposes each subscription but, unlike dispose, leaves the container usable.
        disposables.clear()
        streetPassScanner.stopScan()
        unregisterReceiver(statusReceiver)
        unregisterReceiver(streetPassReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun registerAppReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        // On API 33 and up, the not-exported flag keeps other apps from delivering these actions.
        // Older versions lack the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    inner class StatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the status extra is dropped. The saved time is when the
            // broadcast was received, not when it was sent.
            val status = intent.getParcelableExtra<StatusParcelize>(Utils.STATUS) ?: return
            launch { saveStatusRecord(this@BluetoothMonitoringService, Status(0, status.msg, System.currentTimeMillis())) }
        }
    }

    inner class StreetPassReceiver : BroadcastReceiver() {
        val TAG = "StreetPassReceiver"

        override fun onReceive(context: Context, intent: Intent) {
            // Both extras must be present, or the broadcast is dropped.
            intent.getParcelableExtra<BluetoothDevice>(Utils.DEVICE) ?: return
            val peripheral = intent.getParcelableExtra<ConnectablePeripheral>(Utils.CONNECTION_DATA) ?: return
            // UNKNOWN_MODEL fills in the other phone's model, and Build.MODEL gives this phone's.
            val record = StreetPass(
                0, System.currentTimeMillis(), PROTOCOL_VERSION, peripheral.manuData, ORG,
                UNKNOWN_MODEL, Build.MODEL, peripheral.rssi, peripheral.txPower
            )
            launch { saveStreetPassRecord(this@BluetoothMonitoringService, record) }
        }
    }

    companion object {
        /** The temporary ID valid now, kept by the service. */
        @Volatile
        var broadcastMessage: TemporaryID? = null
            private set

        @JvmStatic
        fun setBroadcastMessage(tempId: TemporaryID) {
            broadcastMessage = tempId
        }

        /** The tracing service that phones running the app advertise. */
        const val SERVICE_UUID = "b82ab3fc-1595-4f6a-80f0-fe094cc218f9"
        /**
         * Stored in each StreetPass record that this service writes.
         */
        const val PROTOCOL_VERSION = 2
        const val ORG = "AE_DOH"

        /** A scan does not tell the other phone's model. */
        const val UNKNOWN_MODEL = "N.A"
    }
}
