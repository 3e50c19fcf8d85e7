/*
 * Removes repeat background scan results within the same minute and broadcasts each newly seen,
 * unconnected device as a ConnectablePeripheral. onReceiveScanResult queues each result on a
 * single-thread executor. reduceScanResult checks it against recently seen keys, and saveRecord
 * builds and broadcasts the record. The map and executor sit in the companion object, so all
 * instances share them, and the single thread serialises access to the map.
 */
package com.health.shield.bluetrace.tracking.services

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.health.shield.bluetrace.tracking.Utils
import com.health.shield.bluetrace.tracking.streetpass.ConnectablePeripheral
import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState
import com.polidea.rxandroidble2.scan.ScanResult
import java.util.concurrent.Executors
import timber.log.Timber

class ScanReducer constructor(val context:Context){
    companion object {
        private val TAG = ScanReducer::class.java.simpleName
        /**
         * Maps a device key to the minute it was saved; every reduce call prunes entries older
         * than the current minute.
         */
        private var addresses: MutableMap<String, Long> = mutableMapOf()
        private val executor = Executors.newSingleThreadExecutor()

        private fun saveRecord(context: Context, result: ScanResult) {
            val bluetoothDevice : BluetoothDevice = result.bleDevice.bluetoothDevice
            val rssi=result.rssi
            // Without manufacturer data for ID 1023 the payload falls back to the bytes of "N.A",
            // so uuid is never null; unlike the key, any payload length is used.
            val uuidBytes = result.scanRecord?.getManufacturerSpecificData(1023)
                ?: "N.A".toByteArray()
            val uuid= String(uuidBytes)
            val connectablePeripheral = ConnectablePeripheral(uuid,null,rssi)
            Timber.tag(TAG).i("Scanned: $uuid - ${bluetoothDevice.address}")
            Utils.broadcastDeviceScanned(context, bluetoothDevice, connectablePeripheral)

        }

        fun reduceScanResult(context: Context, result: ScanResult) {
            Timber.tag(TAG).i("Scan results received: $result")
            if (result.bleDevice == null) {
                return
            }
            val nowMinutes = System.currentTimeMillis() / 1000 / 60
            val scanRecord : ByteArray?= result.scanRecord.getManufacturerSpecificData(1023)

            // a 3-byte payload identifies the device, otherwise its MAC address is used
            val address : String = if(scanRecord==null || scanRecord.size!=3) {
                result.bleDevice.macAddress
            } else {
               String(scanRecord, Charsets.UTF_8)
            }
            // Example: a key saved at minute 100 blocks further results during minute 100; at
            // minute 101 the filter drops it and the next result is saved again.
            addresses = addresses.filter { (it.value >= nowMinutes) }.toMutableMap()
            // Results from a connected device are never saved and never enter the map.
            val isConnected = result.bleDevice.connectionState==RxBleConnectionState.CONNECTED
            if (!addresses.containsKey(address) && !isConnected) {
                addresses[address] = nowMinutes
                Timber.tag(TAG).i("Saved record: $result")
                saveRecord(context, result)
            }
            else {
                Timber.tag(TAG).i("Ignored record: $result isconnected= $isConnected")
            }
        }

    }

    fun onReceiveScanResult(result: ScanResult) {
        executor.execute {
            // Any Throwable is caught and logged, so a failing result does not propagate out of
            // the executor task.
            try {
                reduceScanResult(context,result)
            } catch (e: Throwable) {
                Timber.tag(TAG).e(e, "error in onReceiveScanResult")
            }
        }
    }

}
