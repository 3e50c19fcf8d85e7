/*
 * Loading-overlay state: visibility and message as LiveData, plus an observable flag that tells
 * whether a message text should be shown.
 */
package com.ellaria.framework.app.mvvm.base;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LoadingViewModel extends ViewModel {
    public MutableLiveData<Boolean> loadingVisible = new MutableLiveData<>();
    public MutableLiveData<String> loadingMessage = new MutableLiveData<>();
    public ObservableBoolean showLoadingMsgView = new ObservableBoolean();


    public LoadingViewModel() {
        loadingVisible.setValue(false);
        loadingMessage.setValue("");
    }


    public void hideLoading() {
        loadingVisible.setValue(false);
        loadingMessage.setValue("");
    }

    public void showLoading(String message) {
        loadingVisible.setValue(true);
        loadingMessage.setValue(message);
        // The message view is enabled only for non-empty text, e.g. showLoading("") shows the
        // spinner without text. hideLoading resets visibility and text but leaves this flag as
        // last set.
        showLoadingMsgView.set(!TextUtils.isEmpty(message));
    }
}
