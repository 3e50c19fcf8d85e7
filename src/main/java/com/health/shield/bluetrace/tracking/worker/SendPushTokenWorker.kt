/*
 * Sends a push token and its vendor-service string through a use case as a WorkManager job.
 * Callers build the input with createInputData, and createWork reads it back under the same two
 * private keys. If either value is absent, the Single fails with an exception. A use-case error
 * becomes a failure result, so WorkManager does not retry the send.
 */
package com.health.shield.bluetrace.tracking.worker

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import core.domain.model.bluetrace.push.PushToken
import io.reactivex.rxjava3.core.Single
import o.b.b.p.SendPushNotificationTokenUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

class SendPushTokenWorker(ctx: Context, private val params: WorkerParameters) : RxWorker(ctx, params), KoinComponent {

    override fun createWork(): Single<Result> {
        return Single.create { emitter ->
            Timber.tag("SendPushTokenWorker").d("create work started")
            val pushToken = params.inputData.getString(KEY_PUSH_TOKEN)
            val vendorService = params.inputData.getString(KEY_VENDOR_SERVICE)

            // Missing input is reported through onError, so RxWorker sees an error rather than a
            // Result, and nothing is sent.
            if (pushToken == null || vendorService == null) {
                Timber.tag("SendPushTokenWorker")
                        .d("token or vendorservice null $pushToken")
                emitter.onError(NullPointerException("incoming pushToken and vendor string is null"))
                return@create
            }
            sendPushNotificationTokenUseCase.execute(SendPushNotificationTokenUseCase.Params(
                    PushToken(pushToken!!, vendorService!!))).subscribe({
                emitter.onSuccess(Result.success())
            }, {
                // A failed send is final here: it gives failure, not retry as GetPidWorker does.
                emitter.onSuccess(Result.failure())
            })
        }
    }

    companion object {
        private const val KEY_PUSH_TOKEN = "key_push_token"
        private const val KEY_VENDOR_SERVICE = "vendor_service"
        fun createInputData(pushToken: String, vendorService: String) = Data.Builder().apply {
            putString(KEY_PUSH_TOKEN, pushToken)
            putString(KEY_VENDOR_SERVICE, vendorService)
        }.build()
    }

    private val sendPushNotificationTokenUseCase by inject<SendPushNotificationTokenUseCase>(mode = LazyThreadSafetyMode.NONE)
}
