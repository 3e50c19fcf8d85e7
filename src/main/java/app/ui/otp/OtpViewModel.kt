/*
 * Confirms a one-time code for the phone held as pending in UserManager and drives two countdowns
 * shown on screen. confirmOtp saves the returned token, phone and state, then publishes the user.
 * resendOtp restarts the block countdown from the reply's blockedUntil and publishes its
 * resendDelay. The screen starts the resend countdown itself through startResendTimer. Each
 * countdown lives in its own SerialDisposable, so starting one disposes the previous run of that
 * timer.
 */
package app.ui.otp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.UserManager
import core.data.network.TraceApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Confirms the code sent to the phone given at login. Counts down the wait before another code
 * can be asked for, and the block after too many wrong codes.
 */
class OtpViewModel(private val api: TraceApi, private val userManager: UserManager) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()
    val user = MutableLiveData<UserManager.User>()
    val blockTimer = MutableLiveData<Long>()
    val resendDelay = MutableLiveData<Long>()
    val resendCountdown = MutableLiveData<Long>()

    /**
     * Read once when the view model is created, so a pending phone changed later is not picked up.
     */
    private val phone = userManager.pendingPhone
    private val disposables = CompositeDisposable()
    private val blockCountdown = SerialDisposable()
    private val resendTimer = SerialDisposable()

    init {
        // Seeded from UserManager so the screen gets a resend delay before any resend reply
        // arrives.
        resendDelay.value = userManager.pendingResendDelay
    }

    /** Counts down to [blockedUntil] (epoch millis); 0 or a past time ends the block at once. */
    fun startBlockTimer(blockedUntil: Long) {
        // Rounds up to whole seconds: 1500 ms left gives (1500 + 999) / 1000 = 2. A time 5000 ms
        // in the past gives -4001 / 1000 = -4, which maxOf turns into 0.
        val seconds = maxOf(0, (blockedUntil - System.currentTimeMillis() + 999) / 1000)
        blockCountdown.set(countdown(seconds).subscribe { blockTimer.value = it })
    }

    fun startResendTimer(seconds: Long) {
        resendTimer.set(countdown(seconds).subscribe { resendCountdown.value = it })
    }

    fun confirmOtp(code: String) {
        loading.value = true
        disposables.add(
            api.confirmOtp(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribe({ reply ->
                    val state = UserManager.UserState.valueOf(reply.get("state").asString)
                    // The state is saved before userManager.user is read, so the published user is
                    // the one just stored. The reply's state must be a UserState constant name.
                    userManager.save(reply.get("token").asString, phone, state)
                    user.value = userManager.user
                }, { error.value = it })
        )
    }

    fun resendOtp() {
        loading.value = true
        disposables.add(
            api.resendOtp(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribe({
                    // The reply must carry both blockedUntil and resendDelay. When blockedUntil is
                    // already past, the block timer still restarts and posts a single 0.
                    startBlockTimer(it.get("blockedUntil").asLong)
                    resendDelay.value = it.get("resendDelay").asLong
                }, { error.value = it })
        )
    }

    /** seconds, seconds - 1, ... 0, one a second. */
    private fun countdown(seconds: Long) =
        Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS, Schedulers.computation())
            .map { seconds - it }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The timers sit outside the composite, so each SerialDisposable is disposed here separately.
     */
    override fun onCleared() {
        disposables.clear()
        blockCountdown.dispose()
        resendTimer.dispose()
    }
}
