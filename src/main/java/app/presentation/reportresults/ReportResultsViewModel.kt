/*
 * Sends one test report through the generic report/send call and exposes loading, success and
 * failure as LiveData for the screen. Both public entry points differ only in the subject pair
 * they build. send adds the trimmed centre and comment, the date in milliseconds and the emirate.
 * The request runs on the io scheduler and its result arrives on the main thread.
 */
package app.presentation.reportresults

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.entity.Qr
import app.domain.model.UserManager
import core.data.network.TraceApi
import core.domain.model.UserId
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Reports where and when a person was tested, for a followed person or a scanned QR code. */
class ReportResultsViewModel(private val api: TraceApi, private val userManager: UserManager) : ViewModel() {

    val error = MutableLiveData<Throwable?>()
    val isLoading = MutableLiveData<Boolean>()
    val reportSent = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    fun sendReportByUserId(userId: UserId, center: String, dateMillis: Long, emirate: String, comment: String) =
        send("user" to userId, center, dateMillis, emirate, comment)

    fun sendReportByQr(qr: Qr, center: String, dateMillis: Long, emirate: String, comment: String) =
        send("qr" to qr.text, center, dateMillis, emirate, comment)

    /**
     * The subject's key tells the server which identifier it carries: "user" with the UserId, "qr"
     * with the scanned text.
     */
    private fun send(subject: Pair<String, Any>, center: String, dateMillis: Long, emirate: String, comment: String) {
        isLoading.value = true
        // doFinally clears isLoading after either outcome, so the spinner cannot stay on after an
        // error.
        disposables.add(
            api.call(
                "report/send", userManager.token, subject,
                "center" to center.trim(), "dateMillis" to dateMillis, "emirate" to emirate, "comment" to comment.trim()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isLoading.value = false }
                .subscribe({ reportSent.value = true }, { error.value = it })
        )
    }

    /**
     * Disposing here keeps a pending request from posting into LiveData after the owner is gone.
     */
    override fun onCleared() = disposables.clear()
}
