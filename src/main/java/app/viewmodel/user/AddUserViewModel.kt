/*
 * Adds a person to follow by identifier and fetches the Unified ID explanation, both through the
 * generic api.call. Every request goes through one run helper that sets isLoading, switches
 * threads and sends failures to errorEvent. A successful add sets popBackEvent. The info request
 * is sent with a null token, and its reply becomes a LocalizedText.
 */
package app.viewmodel.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.UserManager
import base.domain.model.LocalizedText
import core.data.network.TraceApi
import core.domain.model.UserId
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Adds a person to follow by Emirates ID or Unified ID; also fetches what a Unified ID is. */
class AddUserViewModel(private val api: TraceApi, private val userManager: UserManager) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Throwable?>()
    val popBackEvent = MutableLiveData<Boolean>()
    val infoDialogEvent = MutableLiveData<LocalizedText>()

    private val disposables = CompositeDisposable()

    /**
     * The Emirates ID is sent as typed, while a Unified ID is trimmed first.
     */
    fun addEmiratesId(emiratesId: String) = add(UserId(UserId.Type.EMIRATES_ID, emiratesId))

    fun addUnifiedId(unifiedId: String) = add(UserId(UserId.Type.UNIFIED_ID, unifiedId.trim()))

    /**
     * The identifier type goes to the server by its enum name, and the reply body is not read.
     */
    private fun add(userId: UserId) = run(
        api.call("users/add", userManager.token, "type" to userId.type.name, "id" to userId.id)
    ) { popBackEvent.value = true }

    fun loadUnifiedIdInfo() = run(api.call("users/unified-info", null).map { it.asJsonObject }) {
        // The reply object must hold en, ar and hi strings.
        infoDialogEvent.value = LocalizedText(it.get("en").asString, it.get("ar").asString, it.get("hi").asString)
    }

    /**
     * onSuccess runs on the main thread after observeOn, so it can set LiveData values directly.
     */
    private fun <T : Any> run(source: Single<T>, onSuccess: (T) -> Unit) {
        isLoading.value = true
        disposables.add(
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isLoading.value = false }
                .subscribe(onSuccess, { errorEvent.value = it })
        )
    }

    override fun onCleared() = disposables.clear()
}
