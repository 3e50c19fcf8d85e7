/*
 * Rx success handler that passes each received TemporaryID to
 * BluetoothMonitoringService.setBroadcastMessage without logging.
 */
package com.health.shield.bluetrace.tracking.services

import core.domain.model.bluetrace.push.TemporaryID
import io.reactivex.rxjava3.functions.Consumer

val setupSuccessConsumer = Consumer<TemporaryID> { res ->
                BluetoothMonitoringService.setBroadcastMessage(res)
            }
