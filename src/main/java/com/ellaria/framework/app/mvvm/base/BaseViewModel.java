/*
 * Base ViewModel offering empty onResume and onStop hooks for subclasses to override.
 */
package com.ellaria.framework.app.mvvm.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    public void onResume() {
    }

    public void onStop() {

    }
}
