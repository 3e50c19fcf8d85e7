// Stand-in for androidx.work:work-rxjava3 (not served here): a worker whose work is a Single,
// subscribed on a background thread, its Result handed to WorkManager through a future; stopping
// the worker disposes it.
package androidx.work.rxjava3

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class RxWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    private var disposable: Disposable? = null

    abstract fun createWork(): Single<Result>

    override fun startWork(): ListenableFuture<Result> {
        val future = SettableFuture.create<Result>()
        disposable = createWork()
            .subscribeOn(Schedulers.from(backgroundExecutor))
            .subscribe({ future.set(it) }, { future.setException(it) })
        return future
    }

    override fun onStopped() {
        disposable?.dispose()
    }
}
