/*
 * Posts the phone number to the login endpoint off the main thread and publishes loading, error
 * and codeSent on the main thread. On success, the number and the reply's resendDelay are stored
 * through UserManager.startLogin before codeSent fires, so they are in place when the OTP screen
 * opens. doFinally returns loading to false on both outcomes.
 */
package com.health.shield.presentation.screen.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.UserManager
import core.data.network.TraceApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Asks the server to send a code to the phone; codeSent carries until when confirming is blocked. */
class LoginViewModel(private val api: TraceApi, private val userManager: UserManager) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()
    val codeSent = MutableLiveData<Long?>()

    private val disposables = CompositeDisposable()

    fun login(phone: String) {
        loading.value = true
        disposables.add(
            api.login(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribe({ reply ->
                    userManager.startLogin(phone, reply.get("resendDelay").asLong)
                    codeSent.value = reply.get("blockedUntil").asLong
                }, { error.value = it })
        )
    }

    /**
     * Disposes pending requests so no LiveData is set after the model is gone.
     */
    override fun onCleared() = disposables.clear()
}
