/*
 * Supplies one process-wide ViewModelStore. The private constructor creates it, and
 * getViewModelStore returns that same store, so ViewModels kept there are shared by every caller.
 * The instance is built when SingletonHolder is first initialized, normally on the first get()
 * call.
 */
package com.ellaria.framework.app.mvvm.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class ApplicationStoreOwner implements ViewModelStoreOwner {

    public static final class SingletonHolder {
        public static ApplicationStoreOwner instance = new ApplicationStoreOwner();

        private SingletonHolder() {
        }
    }

    public static ApplicationStoreOwner get() {
        return SingletonHolder.instance;
    }

    private ViewModelStore mAppViewModelStore;

    private ApplicationStoreOwner() {
        mAppViewModelStore = new ViewModelStore();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mAppViewModelStore;
    }
}
