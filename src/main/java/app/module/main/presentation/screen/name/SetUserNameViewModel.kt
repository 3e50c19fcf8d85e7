package app.module.main.presentation.screen.name

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.UserManager
import core.data.network.TraceApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Sends the new account's name and birth date; or logs the account out. */
class SetUserNameViewModel(private val api: TraceApi, private val userManager: UserManager) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()
    val nameSaved = MutableLiveData<Boolean>()
    val loggedOut = MutableLiveData<Boolean>()

    /** While the screen is away, its results are not handed out. */
    private var screenActive = false
    private val disposables = CompositeDisposable()

    fun setScreenActive(active: Boolean) {
        screenActive = active
    }

    fun onSubmit(firstName: String, lastName: String, birthDate: String) {
        loading.value = true
        disposables.add(
            api.setName(userManager.token, firstName.trim(), lastName.trim(), birthDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribe({
                    userManager.updateState(UserManager.UserState.ACTIVE)
                    if (screenActive) nameSaved.value = true
                }, { error.value = it })
        )
    }

    /** The local account is gone (App.clearApp): back to login. */
    fun onAuthDbLogout() {
        userManager.clear()
        if (screenActive) loggedOut.value = true
    }

    override fun onCleared() = disposables.clear()
}
