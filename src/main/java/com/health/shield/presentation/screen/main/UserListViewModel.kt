/*
 * Loads the followed people from users/list with the stored session token and spreads one reply
 * over several LiveData the screen observes. These are which setup screen to open, the list with
 * its count, and whether the push id is missing. Loading flags reset on success and on failure,
 * and a failure arrives as an empty UsersResult that carries the error.
 */
package com.health.shield.presentation.screen.main

import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.UserManager
import core.data.network.TraceApi
import core.domain.model.UserId
import core.domain.model.UserShort
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The people followed from this account. Each load also tells whether the account still lacks its
 * name or the tracing consent (then those screens open) and whether the server has a push id.
 */
class UserListViewModel(
    private val context: Context,
    private val api: TraceApi,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * Pairs the list with the failure, if any, so the screen gets an empty list and the error from
     * one value.
     */
    class UsersResult(val users: List<UserShort>, val error: Throwable?)

    val error: LiveData<Throwable?> = MutableLiveData()
    val isLoading = MutableLiveData<Boolean>()
    val isDetailsLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()
    val usersResult = MutableLiveData<UsersResult>()
    val openContactTrace = MutableLiveData<Boolean>()
    val openSetName = MutableLiveData<Boolean>()
    val userCount = MutableLiveData<Int>()
    val bluetoothEnabled = MutableLiveData<Boolean>()
    val pidError = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    fun onStart() {
        isDetailsLoading.value = false
        loadData()
    }

    /**
     * Must run on the main thread, since it sets isLoading directly before the request starts.
     */
    fun loadData() {
        isLoading.value = true
        disposables.add(
            api.call("users/list", userManager.token)
                .map { it.asJsonObject }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    isLoading.value = false
                    // Ends any pull-to-refresh together with the load.
                    isRefreshing.value = false
                }
                .subscribe({ reply ->
                    when {
                        // At most one setup screen is asked for per load: a missing name wins over
                        // missing consent, so an account lacking both gets openSetName only.
                        !reply.get("nameSet").asBoolean -> openSetName.value = true
                        !reply.get("traceApproved").asBoolean -> openContactTrace.value = true
                    }
                    // Each item needs type, id, name and status; type must be the exact name of a
                    // UserId.Type constant for valueOf to accept it.
                    val users = reply.getAsJsonArray("users").map { it.asJsonObject }.map {
                        UserShort(
                            UserId(UserId.Type.valueOf(it.get("type").asString), it.get("id").asString),
                            it.get("name").asString,
                            it.get("status").asString
                        )
                    }
                    usersResult.value = UsersResult(users, null)
                    userCount.value = users.size
                    // Set only when the server reports no push id; a registered one leaves the
                    // previous value untouched.
                    if (!reply.get("pidRegistered").asBoolean) pidError.value = true
                }, { usersResult.value = UsersResult(emptyList(), it) })
        )
    }

    fun handleEnableBluetooth() {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // False both when the device has no Bluetooth adapter (null) and when it is switched off.
        bluetoothEnabled.value = adapter?.isEnabled == true
    }

    override fun onCleared() = disposables.clear()
}
