/*
 * Decides whether a UI owner is still alive enough to receive results: each overload reduces its
 * argument to a host Activity and accepts only one that is neither finishing nor destroyed. The
 * Object overload dispatches by runtime type. Context and View unwrap ContextWrapper chains to
 * reach an Activity, Fragments must be added, not removing and not detached, and an Application
 * context is accepted without any Activity. findActivity exposes the same unwrapping to callers
 * that need the Activity itself.
 */
package com.ellaria.framework.app.lifecircle;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LifeCycleHelper {
    /**
     * 动态类型，先返回默认值 ，具体在具体的类型中检查
     */
    public static boolean checkLifeCircle(@Nullable Object object) {
        if (object == null) {
            return false;
        }
        // Context covers Activity, Application and any ContextWrapper; an object matching none of
        // the branches yields false.
        if (object instanceof Context) {
            return checkLifeCircle((Context)object);
        }
        if (object instanceof Activity) {
            return checkLifeCircle((Activity)object);
        }
        if (object instanceof Fragment) {
            return checkLifeCircle((Fragment)object);
        }
        if (object instanceof androidx.fragment.app.Fragment) {
            return checkLifeCircle((androidx.fragment.app.Fragment)object);
        }
        if (object instanceof View) {
            return checkLifeCircle((View)object);
        }
        return false;
    }

    /**
     * Follows getBaseContext links until an Activity appears; a chain that ends in a context that
     * is neither a wrapper nor an Activity yields null.
     */
    private static Activity findActivity(@NonNull Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Unlike the boolean checks, this returns the host even while it is finishing; a Fragment that
     * is not attached gives null from getActivity.
     */
    @Nullable
    public static Activity findActivity(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof Activity) {
            return (Activity) object;
        }
        if (object instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment)object).getActivity();
        }
        if (object instanceof Fragment) {
            return ((Fragment)object).getActivity();
        }
        if (object instanceof View) {
            return findActivity(((View) object).getContext());
        }
        if (object instanceof Context) {
            return findActivity(((Context)object));
        }
        return null;
    }

    public static boolean checkLifeCircle(@Nullable androidx.fragment.app.Fragment fragment) {

        // A fragment that is being removed or is not attached can still have a live host, so its
        // own state is checked before the Activity.
        if (fragment == null || fragment.isRemoving()
                || fragment.isDetached()
                || !fragment.isAdded()) {
            return false;
        }
        return checkLifeCircle(fragment.getActivity());
    }
    public static boolean checkLifeCircle(@Nullable Fragment fragment) {

        if (fragment == null || fragment.isRemoving()
                || fragment.isDetached()
                || !fragment.isAdded()) {
            return false;
        }
        return checkLifeCircle(fragment.getActivity());
    }

    public static boolean checkLifeCircle(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        // An Application lives for the whole process, so it passes without an Activity lookup.
        if (context instanceof Application) {
            return true;
        }
        Activity activity = findActivity(context);
        return checkLifeCircle(activity);
    }

    public static boolean checkLifeCircle(@Nullable View view) {
        if (view==null || view.getContext() == null) {
            return false;
        }
        Activity activity = findActivity(view.getContext());
        return checkLifeCircle(activity);
    }

    public static boolean checkLifeCircle(@Nullable Activity activity) {
        if (activity == null || activity.isFinishing()
        || activity.isDestroyed()
        ) {
            return false;
        }
        return true;
    }
}
