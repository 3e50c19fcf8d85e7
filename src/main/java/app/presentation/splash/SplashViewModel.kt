/*
 * Runs the start-up screen as a series of checks, each posting a Boolean or an error that the
 * screen observes before it calls the next step. start asks the server whether this build's
 * version code is accepted, then sets navigateNext on success or errorResult on failure. proceed,
 * checkHasUsers and onPermissionsGranted read only local state and make no request.
 */
package app.presentation.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.UserManager
import common.app.config.BuildConfig
import core.data.network.TraceApi
import core.settings.language.LanguagePreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Start-up: the version check, then by the stored state: language chosen, permissions accepted
 * before, name still missing.
 */
class SplashViewModel(
    private val api: TraceApi,
    private val languagePreferences: LanguagePreferences,
    private val userManager: UserManager
) : ViewModel() {

    val errorLiveData = MutableLiveData<Throwable?>()
    val errorResult = MutableLiveData<Throwable>()
    val navigateNext = MutableLiveData<Boolean>()
    val userCheck = MutableLiveData<Boolean>()
    val permissionCheck = MutableLiveData<Boolean>()
    val nameCheck = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    fun start() {
        disposables.add(
            api.checkVersion(BuildConfig.versionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ navigateNext.value = true }, { errorResult.value = it })
        )
    }

    /** Has a language been chosen yet. */
    fun proceed() {
        // An empty stored language code counts as no choice, so userCheck is false.
        userCheck.value = languagePreferences.language.get().isNotEmpty()
    }

    fun checkHasUsers() {
        // permissionCheck carries the login state as it stands.
        permissionCheck.value = userManager.isLoggedIn
    }

    fun onPermissionsGranted() {
        // With no user stored, the ?. call yields null, which is not AWAIT_NAME, so nameCheck is
        // false instead of throwing.
        nameCheck.value = userManager.user?.state == UserManager.UserState.AWAIT_NAME
    }

    override fun onCleared() {
        disposables.clear()
    }
}
