/*
 * Turns Firebase Cloud Messaging callbacks into WorkManager jobs that wait for a connected
 * network. A data message with an upload code, or a token refresh, first subscribes to the boolean
 * from hasUsersUseCase.b(). Only a true value enqueues UploadFileWorker or SendPushTokenWorker.
 * Subscriptions share one CompositeDisposable that is cleared in onDestroy, and dependencies come
 * lazily from the global Koin container.
 */
package com.health.shield.bluetrace.tracking.services

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.health.shield.bluetrace.tracking.worker.SendPushTokenWorker
import com.health.shield.bluetrace.tracking.worker.UploadFileWorker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import o.b.b.p.PushTokenStore
import o.b.b.v.e
import core.domain.model.bluetrace.push.PushToken
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * An implementation of FirebaseMessagingService for push messages.
 *
 */

class PushMessagingService : FirebaseMessagingService(), KoinComponent {


    companion object {

        private const val UPLOAD_CODE_KEY = "uploadCode"

        /**
         * Vendor tag stored with each push token and passed to SendPushTokenWorker alongside the
         * token string.
         */
        const val VENDOR_SERVICE = "FMS"
    }

    private val TAG = "GMS-${PushMessagingService::class.java.simpleName}"
    private val hasUsersUseCase : e by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<e>() }
    private val workManager : WorkManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<WorkManager>() }
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()


    /**
     * A getter, so each request gets a freshly built Constraints object; both workers stay queued
     * until a connected network is available.
     */
    private val workConstraints: Constraints
        get() = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    /**
     * GlobalContext.get() requires Koin to be started before any callback resolves a dependency.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onDestroy() {
        // Clearing disposes subscriptions still waiting, so a late emission cannot enqueue work
        // after the service is gone.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val from = remoteMessage.data
        Timber.tag(TAG).d("From: ${remoteMessage.from}")


        // Notification-only messages have an empty data map and are skipped; a data message
        // without uploadCode still subscribes but enqueues nothing.
        if (from.isNotEmpty()) {
            val uploadCode = remoteMessage.data[UPLOAD_CODE_KEY]
            Timber.tag(TAG).d("UploadCode ${uploadCode}")
            compositeDisposable.add(
                hasUsersUseCase.b().subscribe { hasUsers ->
                    if (hasUsers && uploadCode != null) {

                        // Example: data {uploadCode=ABC} with hasUsers true enqueues one upload
                        // job with input ABC; a repeated message enqueues another.
                        val uploadWorker = OneTimeWorkRequest.Builder(UploadFileWorker::class.java)
                                .setConstraints(workConstraints)
                                .setInputData(UploadFileWorker.createInputData(uploadCode))
                                .build()


                        workManager.enqueue(uploadWorker)
                    }
                }
            )
        }

    }

    /**
     * Called when the push token changes.
     * @param token new push token
     */
    override fun onNewToken(token: String) {
        Timber.tag(TAG).d("Refreshed GMS token")
        // Kept, so that it is sent once a user is signed in (GetPidWorker) if no one is yet.
        getKoin().get<PushTokenStore>().pushToken = PushToken(token, VENDOR_SERVICE)

        // The token was stored before this check, so a false emission leaves it saved rather than
        // lost.
        compositeDisposable.add(
            hasUsersUseCase.b().subscribe { hasUsers ->
                if (hasUsers) {
                    val worker = OneTimeWorkRequest.Builder(SendPushTokenWorker::class.java)
                            .setConstraints(workConstraints)
                            .setInputData(SendPushTokenWorker.createInputData(token, VENDOR_SERVICE))
                            .build()
                    workManager.enqueue(worker)
                }
            }
        )
    }


}
