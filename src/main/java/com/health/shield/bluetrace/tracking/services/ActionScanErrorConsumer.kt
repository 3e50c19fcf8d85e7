package com.health.shield.bluetrace.tracking.services

import io.reactivex.rxjava3.functions.Consumer
import z.a.a

/**
 * Supplying an error consumer keeps RxJava from reporting it as unhandled.
 */
val actionScanErrorConsumer = Consumer<Throwable> { e -> a.a("BTMService").b( "[TempID] Failed to fetch new Temp ID" ) }
