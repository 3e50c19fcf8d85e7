/*
 * Lifecycle owner moved to RESUMED in its constructor and never moved again here, so LiveData
 * observers registered with it are active at once and never removed by lifecycle.
 */
package com.ellaria.framework.app.mvvm.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class GlobalLifecycleOwner implements LifecycleOwner {

    private LifecycleRegistry registry = new LifecycleRegistry(this);

    public GlobalLifecycleOwner() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
