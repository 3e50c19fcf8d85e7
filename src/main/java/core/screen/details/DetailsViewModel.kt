/*
 * Fetches one person's details from the users/details call, sending the session token and the
 * subject pair unchanged, and publishes loading, error and result through LiveData. The work runs
 * on the IO scheduler and the results arrive on the main thread. Calls still running are disposed
 * when the ViewModel is cleared.
 */
package core.screen.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.UserManager
import core.data.network.TraceApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** One person's details, asked by their ID or by the text of their QR code. */
class DetailsViewModel(private val api: TraceApi, private val userManager: UserManager) : ViewModel() {

    class Details(val name: String, val id: String, val status: String)

    val isLoading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()
    val details = MutableLiveData<Details>()

    private val disposables = CompositeDisposable()

    /**
     * subject is a key and value, such as "user" to a UserId or "qr" to the scanned text.
     */
    fun load(subject: Pair<String, Any>) {
        isLoading.value = true
        /**
         * map runs on the IO thread because subscribeOn covers everything upstream of observeOn.
         * doFinally comes after observeOn, so isLoading is reset on the main thread after either
         * success or error.
         */
        disposables.add(
            api.call("users/details", userManager.token, subject)
                .map { it.asJsonObject }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isLoading.value = false }
                .subscribe({
                    // The response must be a JSON object whose name, id and status fields are
                    // strings.
                    details.value = Details(it.get("name").asString, it.get("id").asString, it.get("status").asString)
                }, { error.value = it })
        )
    }

    override fun onCleared() = disposables.clear()
}
