/*
 * Activity base that lazily builds view-model providers scoped to the activity or to the
 * application object, and offers a soft-keyboard toggle. Each provider is created on first request
 * and then reused, so repeated calls with the same class return the same stored instance within
 * that scope.
 */
package com.ellaria.framework.app.mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellaria.framework.app.BaseApplication;

public abstract class BaseMvvmActivity extends DataBindingActivity {

    private ViewModelProvider activityProvider;

    private ViewModelProvider applicationProvider;

    public <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> modelClass) {
        if (null == activityProvider) {
            activityProvider = new ViewModelProvider(this);
        }
        return activityProvider.get(modelClass);
    }

    public <T extends ViewModel> T getApplicationScopeViewModel(@NonNull Class<T> modelClass) {
        if (null == applicationProvider) {
            // The application context is cast to BaseApplication, which must act as a
            // ViewModelStoreOwner, so models fetched here outlive any single activity.
            applicationProvider = new ViewModelProvider((BaseApplication) getApplicationContext());
        }
        return applicationProvider.get(modelClass);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
