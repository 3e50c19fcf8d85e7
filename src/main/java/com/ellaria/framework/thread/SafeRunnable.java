package com.ellaria.framework.thread;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * A task bound to an owner (an activity, fragment, context or view model): it runs only while the
 * owner is still alive, so a post that outlives its screen does nothing.
 */
public abstract class SafeRunnable implements Runnable {
    private final WeakReference<Object> owner;

    public SafeRunnable(Object owner) {
        this.owner = new WeakReference<>(owner);
    }

    public abstract void runSafely();

    @Override
    public final void run() {
        Object target = owner.get();
        if (target == null) {
            return;
        }
        if (target instanceof Fragment && !((Fragment) target).isAdded()) {
            return;
        }
        while (target instanceof ContextWrapper && !(target instanceof Activity)) {
            Context base = ((ContextWrapper) target).getBaseContext();
            if (base == target) {
                break;
            }
            target = base;
        }
        if (target instanceof Activity && (((Activity) target).isFinishing() || ((Activity) target).isDestroyed())) {
            return;
        }
        runSafely();
    }
}
