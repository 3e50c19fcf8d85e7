/*
 * Rx success handler for a fetched TemporaryID that first logs the update under the BTMService tag
 * and then passes the ID to BluetoothMonitoringService.setBroadcastMessage.
 */
package com.health.shield.bluetrace.tracking.services

import core.domain.model.bluetrace.push.TemporaryID
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

val actionUpdateBmSuccessConsumer = Consumer<TemporaryID> { res ->
            Timber.tag("BTMService").i( "[TempID] Updated Temp ID" )
            BluetoothMonitoringService.setBroadcastMessage(res)
        }
