/*
 * Runs the push-token update use case as a WorkManager job. Completion yields success and any
 * error yields retry, so the Single never fails and WorkManager runs the job again later. The
 * companion supplies a work name, a backoff value and constraints that require a connected
 * network.
 */
package com.health.shield.bluetrace.tracking.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import o.b.b.p.UpdatePushNotificationTokenUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.LazyThreadSafetyMode

class GetPidWorker(ctx: Context, params: WorkerParameters) : RxWorker(ctx, params), KoinComponent {
    private val updatePushNotificationTokenUseCase by inject<UpdatePushNotificationTokenUseCase>(mode = LazyThreadSafetyMode.NONE)
    override fun createWork(): Single<Result> {
        return Single.create { emitter ->
            updatePushNotificationTokenUseCase
                    .execute()
                    .subscribe({
                        emitter.onSuccess(Result.success())
                    }, {
                        emitter.onSuccess(Result.retry())
                    })
        }
    }

    companion object {
        const val BACKOFF_INTERVAL: Long = 1800000

        const val WORKER_NAME = "GET_PID_WORKER"
        /**
         * This is a getter, so every access builds a new Constraints object.
         */
        val constraints
            get(): Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
    }
}
