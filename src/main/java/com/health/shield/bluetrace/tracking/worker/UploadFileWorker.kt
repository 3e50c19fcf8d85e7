/*
 * Uploads the contact-trace file for an upload code as a WorkManager job. createInputData stores
 * the code under a private key, and createWork reads it back. A missing code makes the Single fail
 * with an exception. The use case's completion maps to success and its error maps to failure, so a
 * failed upload is not retried.
 */
package com.health.shield.bluetrace.tracking.worker

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import o.b.b.p.UploadContactTraceFileUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.LazyThreadSafetyMode

class UploadFileWorker(ctx: Context, private val params: WorkerParameters) : RxWorker(ctx, params), KoinComponent {

    override fun createWork(): Single<Result> {
        return Single.create { emitter ->
            val uploadCode = params.inputData.getString(KEY_UPLOAD_CODE)
            // Only null is rejected; an empty code is still passed on to the use case.
            if (uploadCode == null) {
                emitter.onError(NullPointerException("incoming uploadCode string is empty or null"))
                return@create
            }
            uploadContactTraceFileUseCase.execute(UploadContactTraceFileUseCase.Params(uploadCode!!)).subscribe({
                emitter.onSuccess(Result.success())
            }, {
                emitter.onSuccess(Result.failure())
            })
        }
    }

    companion object {
        private const val KEY_UPLOAD_CODE = "key_upload_code"
        fun createInputData(uploadCode: String) = Data.Builder().apply {
            putString(KEY_UPLOAD_CODE, uploadCode)
        }.build()
    }

    private val uploadContactTraceFileUseCase by inject<UploadContactTraceFileUseCase>(mode = LazyThreadSafetyMode.NONE)
}
