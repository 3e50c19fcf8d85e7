/*
 * Works out, off the main thread, whether someone is signed in and whether the signed-in user
 * still has to give a name, and hands each answer to observers. Check wraps its lambda in a
 * Single. execute runs that Single on the io scheduler, posts the value on the main thread and
 * keeps the subscription, which onCleared drops.
 */
package health.shield.app.presentation.screen.permissions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.UserManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Where the permissions screen leads: login, set-name or main, by the stored account. */
class PermissionsViewModel(userManager: UserManager) : ViewModel() {

    class Check(private val check: () -> Boolean) {
        fun buildSingle(): Single<Boolean> = Single.fromCallable(check)
    }

    val loginCheck = Check { userManager.isLoggedIn }
    /**
     * False, not an error, when no user is stored.
     */
    val nameCheck = Check { userManager.user?.state == UserManager.UserState.AWAIT_NAME }

    val loginCheckResult = MutableLiveData<Boolean>()
    val nameCheckResult = MutableLiveData<Boolean>()

    val isLoggedIn: LiveData<Boolean> get() = loginCheckResult
    val isNameMissing: LiveData<Boolean> get() = nameCheckResult

    private val disposables = CompositeDisposable()

    fun <T : Any> Single<T>.execute(loading: MutableLiveData<Boolean> = MutableLiveData(), result: MutableLiveData<T>) {
        // Set before subscribing; doFinally turns it off again after success, error or disposal.
        loading.value = true
        disposables.add(
            subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribe({ result.value = it }, {})
        )
    }

    override fun onCleared() = disposables.clear()
}
