/*
 * Wraps a weakly held lifecycle owner (Activity, Fragment, View, Context or any object) so async
 * work can ask whether that owner is still usable before touching it. Every constructor stores its
 * argument in one WeakReference, and checkLifeCircle passes the current referent to
 * LifeCycleHelper, which answers false once the referent has been cleared or collected.
 */
package com.ellaria.framework.app.lifecircle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * 生命周期辅助 封装，解决生命周期与异步资源的统一
 */
abstract public class BaseLifeCircle {
    private WeakReference<Object> lifeCircleWeakReference;

    public BaseLifeCircle(Activity activity) {
        init(activity);
    }
    public BaseLifeCircle(Object object) {
        init(object);
    }

    public BaseLifeCircle(Fragment fragment) {
        init(fragment);
    }

    public BaseLifeCircle(android.app.Fragment fragment) {
        init(fragment);
    }

    public BaseLifeCircle(Context context) {
        init(context);
    }

    public BaseLifeCircle(View view) {
        init(view);
    }

    public BaseLifeCircle(Application application) {
        init(application);
    }

    private <T> void init(T t) {
        lifeCircleWeakReference = new WeakReference<>(t);
    }

    /**
     * Final so subclasses cannot bypass the helper; after clear() the referent is null, so this
     * returns false.
     */
    public final boolean checkLifeCircle() {
        return LifeCycleHelper.checkLifeCircle(lifeCircleWeakReference.get());
    }

    public void clear() {
        if (lifeCircleWeakReference != null) {
            lifeCircleWeakReference.clear();
        }
    }


    public Object get() {
        if (lifeCircleWeakReference == null) {
            return null;
        }
        return lifeCircleWeakReference.get();
    }

}
