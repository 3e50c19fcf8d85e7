/*
 * Exercises the push service and the workers it drives. A new token queues SendPushTokenWorker, a
 * message carrying uploadCode queues UploadFileWorker, and any other message queues nothing. The
 * workers are also run directly through run, which builds WorkerParameters by hand and waits up to
 * five seconds on startWork. Order matters: GetPidWorker asks for a retry until a push token has
 * been sent, and the upload succeeds only with a code the server issued.
 */
package com.health.shield

import android.os.Bundle
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.messaging.RemoteMessage
import com.health.shield.bluetrace.tracking.services.PushMessagingService
import com.health.shield.bluetrace.tracking.worker.GetPidWorker
import com.health.shield.bluetrace.tracking.worker.SendPushTokenWorker
import com.health.shield.bluetrace.tracking.worker.UploadFileWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushTest : TraceTest() {

    @Test
    fun aNewTokenAndAnUploadCodeQueueTheirWork() {
        startAtMain()
        val push = Robolectric.buildService(PushMessagingService::class.java).create().get()
        push.onNewToken("fcm-token-1")
        push.onMessageReceived(RemoteMessage(Bundle().apply { putString("uploadCode", "123456") }))
        // A message without uploadCode must queue no work, which the single() calls below check by
        // failing on any second entry.
        push.onMessageReceived(RemoteMessage(Bundle().apply { putString("other", "x") }))
        // Work is found by the worker's class name, which WorkManager adds as a tag to each
        // request.
        assertEquals(WorkInfo.State.ENQUEUED, queued(SendPushTokenWorker::class.java).single().state)
        assertEquals(WorkInfo.State.ENQUEUED, queued(UploadFileWorker::class.java).single().state)
    }

    @Test
    fun theWorkersSendTheTokenAndUploadTheRecordsWithAValidCodeOnly() {
        startAtMain()
        val phone = "+971501234567"
        // Before any token has been sent, the worker returns retry, not failure.
        assertEquals(ListenableWorker.Result.retry(), run(::GetPidWorker, Data.EMPTY))
        assertEquals(ListenableWorker.Result.success(), run(::SendPushTokenWorker, SendPushTokenWorker.createInputData("fcm-token-1", "FMS")))
        assertEquals("fcm-token-1", server.accounts.getValue(phone).pushToken)
        assertEquals(ListenableWorker.Result.success(), run(::GetPidWorker, Data.EMPTY))

        // "000000" was never issued for this phone, so the upload fails without a retry.
        assertEquals(ListenableWorker.Result.failure(), run(::UploadFileWorker, UploadFileWorker.createInputData("000000")))
        // issueUploadCode returns a code that the server will accept for this phone.
        val code = server.issueUploadCode(phone)
        assertEquals(ListenableWorker.Result.success(), run(::UploadFileWorker, UploadFileWorker.createInputData(code)))
        // Exactly one upload must be recorded for the phone after the successful run.
        assertEquals(1, server.uploads.getValue(phone).size)
    }

    @Test
    fun aTokenThatArrivesBeforeSignInIsSentOnceSignedIn() {
        // The token arrives before sign-in. It is expected to be kept and then sent once signed
        // in, which the worker run below confirms.
        Robolectric.buildService(PushMessagingService::class.java).create().get().onNewToken("fcm-token-0")
        startAtMain()
        assertEquals(ListenableWorker.Result.success(), run(::GetPidWorker, Data.EMPTY))
        assertEquals("fcm-token-0", server.accounts.getValue("+971501234567").pushToken)
    }

    /**
     * Lists the WorkInfos tagged with the worker's class name, whatever their state.
     */
    private fun queued(worker: Class<*>) = WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get()

    /** Runs one worker as WorkManager would, on a background executor. */
    private fun run(worker: (android.content.Context, WorkerParameters) -> ListenableWorker, input: Data): ListenableWorker.Result {
        // One thread runs both the worker's background work and its task executor.
        val executor = Executors.newSingleThreadExecutor()
        // Run attempt count is 0 and tags are empty. The last two lambdas answer progress and
        // foreground updates with futures that are never completed.
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() }, { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() }
        )
        // get throws TimeoutException if the worker has not finished within five seconds, which
        // fails the test.
        return worker(app, params).startWork().get(5, TimeUnit.SECONDS)
    }
}
