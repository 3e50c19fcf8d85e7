/*
 * Exposes one ViewModelProvider over ApplicationStoreOwner's store, so getVM returns the same
 * instance for a given ViewModel class across the app. That owner offers no default factory, so
 * ViewModels are built through no-argument constructors. The provider is created when Holder is
 * first loaded.
 */
package com.ellaria.framework.app.mvvm.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ApplicationViewModelProvider extends ViewModelProvider {

    private ApplicationViewModelProvider(@NonNull ViewModelStoreOwner owner) {
        super(owner);
    }

    public static <T extends ViewModel> T getVM(@NonNull Class<T> modelClass) {
        return instance().get(modelClass);
    }

    private static ApplicationViewModelProvider instance() {
        return Holder.instance;
    }

    public static final class Holder {
        private static ApplicationViewModelProvider instance = new ApplicationViewModelProvider(ApplicationStoreOwner.get());

        private Holder() {
        }
    }

}
