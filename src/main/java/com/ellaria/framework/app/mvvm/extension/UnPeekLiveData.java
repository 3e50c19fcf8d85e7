package com.ellaria.framework.app.mvvm.extension;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData that does not replay: an observer gets only the values set after it started
 * observing, not the one already held.
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {
    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int start = version;
        super.observe(owner, value -> {
            if (version > start) {
                observer.onChanged(value);
            }
        });
    }
}
