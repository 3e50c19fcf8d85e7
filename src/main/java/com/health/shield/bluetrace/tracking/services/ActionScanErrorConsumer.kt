/*
 * Rx error handler that logs one fixed Temp ID fetch-failure message under the BTMService tag.
 */
package com.health.shield.bluetrace.tracking.services

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

val actionScanErrorConsumer = Consumer<Throwable> { e -> Timber.tag("BTMService").e( "[TempID] Failed to fetch new Temp ID" ) }
