/*
 * Runs consent requests off the main thread and reports on the main thread, keeping every
 * subscription in one CompositeDisposable that is cleared with the model. execute runs any
 * Completable, such as repository.approve(), with a caller-chosen error LiveData and success
 * callback.
 */
package com.shield.presentation.screen.trace.approve

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The consent to contact tracing. refresh() asks whether it was given already: then on to main,
 * else the approve button is offered (shouldRefresh false).
 */
class ApproveTraceViewModel(val repository: ApproveTraceRepository) : ViewModel() {

    val shouldRefresh = MutableLiveData<Boolean>()
    val navigateToMain = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Throwable?>()

    /**
     * Shared by refresh and usable as execute's onSuccess, so both paths end in the same
     * navigation event.
     */
    val onApproved: () -> Unit = { navigateToMain.value = true }

    private val disposables = CompositeDisposable()

    fun refresh() {
        disposables.add(
            repository.isApproved()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ approved ->
                    if (approved) onApproved() else shouldRefresh.value = false
                }, { errorEvent.value = it })
        )
    }

    /**
     * Errors go to the LiveData passed in, not to errorEvent, so each caller picks where a failure
     * shows.
     */
    fun execute(source: Completable, errorLiveData: MutableLiveData<Throwable?>, onSuccess: () -> Unit) {
        disposables.add(
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, { errorLiveData.value = it })
        )
    }

    override fun onCleared() = disposables.clear()
}
