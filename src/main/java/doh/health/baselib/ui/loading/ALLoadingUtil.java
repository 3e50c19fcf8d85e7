/*
 * Shows at most one tracked loading dialog at a time through static methods. Each showing path
 * dismisses the previous dialog with stopLoading, creates an ALLoadingDialog for an Activity,
 * stores it in a static weak reference, shows it and returns a text changer for it.
 * isShowingLoading and stopLoading read that same reference, so they act only on the most recently
 * created dialog. The weak reference keeps the static field from holding the dialog, and through
 * it the Activity, in memory.
 */
package doh.health.baselib.ui.loading;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import doh.health.baselib.R;
import doh.health.baselib.ui.dialog.ALLoadingDialog;
import doh.health.baselib.ui.dialog.ALSafeDialog;

import java.lang.ref.WeakReference;

import observer.ActivityFinder;

public class ALLoadingUtil {
    /**
     * This is null until the first dialog is created.
     */
    private static WeakReference<ALLoadingDialog> loadingViewWeakReference;

    public static ALLoadingDialogTextChanger showLoading(Context context, boolean isCanceledOnTouchOutside) {
        // A message resource id of -1 is passed on.
        return showLoading(context, isCanceledOnTouchOutside, -1);
    }

    public static ALLoadingDialogTextChanger showLoading(Context context, boolean isCanceledOnTouchOutside, long requestTimeout) {
        return showLoading(context, isCanceledOnTouchOutside, -1);
    }

    /**
     * Resolves an Activity from the argument: a direct Activity, a fragment, a view's context, or
     * an unwrapped context through ActivityFinder. Returns null when none is found.
     */
    public static ALLoadingDialogTextChanger showLoading(Context context, boolean isCanceledOnTouchOutside, @StringRes int messageResId) {
        // An Activity skips the lookup below and goes straight to the Activity overload.
        if (context instanceof Activity) {
            return showLoading((Activity) context, isCanceledOnTouchOutside, messageResId);
        }

        Activity activity = null;
        if (context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if ((Object) context instanceof Fragment) {
                final Fragment fragment = (Fragment) (Object) context;
                activity = fragment.getActivity();
            } else if ((Object) context instanceof android.app.Fragment) {
                final android.app.Fragment fragment = (android.app.Fragment) (Object) context;
                activity = fragment.getActivity();
            } else if ((Object) context instanceof View) {
                View targetView = (View) (Object) context;
                activity = ActivityFinder.getActivity(targetView.getContext());
            } else {
                // Any other context is resolved to an Activity by ActivityFinder.
                activity = ActivityFinder.getActivity(context);
            }
        }

        // When no Activity is found the method returns null, shows nothing and leaves any current
        // dialog in place.
        return activity != null
                ? showLoading(activity, isCanceledOnTouchOutside, messageResId)
                : null;
    }

    public static ALLoadingDialogTextChanger showLoading(Activity mActivity, boolean isCanceledOnTouchOutside, @StringRes int messageResId) {
        // The previous dialog is dismissed first, even if this call then returns null for a
        // finishing Activity.
        stopLoading();

        // A finishing or destroyed Activity cannot host a new dialog window, so null is returned
        // instead.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return null;
        }

        ALLoadingDialog loadingDialog = new ALLoadingDialog(mActivity, R.style.alLoadingDialog);
        loadingDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        // The one flag controls both outside-touch and back-key cancelling.
        loadingDialog.setCancelable(isCanceledOnTouchOutside);
        loadingDialog.setMessage(messageResId);
        // The reference is stored before show so that later stopLoading and isShowingLoading calls
        // find this dialog.
        loadingViewWeakReference = new WeakReference<>(loadingDialog);

        // If show throws, the error is discarded and a changer is still returned.
        try {
            loadingDialog.show();
        } catch (Throwable e) {
        }

        return new ALLoadingDialogTextChanger(loadingDialog);
    }

    public static ALLoadingDialogTextChanger showLoading(Activity mActivity, boolean isCanceledOnTouchOutside, String message) {
        stopLoading();

        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return null;
        }

        ALLoadingDialog loadingDialog = new ALLoadingDialog(mActivity, R.style.alLoadingDialog);
        loadingDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        loadingDialog.setCancelable(isCanceledOnTouchOutside);
        loadingDialog.setMessage(message);
        loadingViewWeakReference = new WeakReference<>(loadingDialog);

        try {
            // The Activity state is checked again right before show; if it is finishing, null is
            // returned even though the reference is already stored.
            if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                loadingDialog.show();
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ALLoadingDialogTextChanger(loadingDialog);
    }

    /**
     * Returns false when no dialog was ever created or the dialog has been collected.
     */
    public static boolean isShowingLoading() {
        if (loadingViewWeakReference != null) {
            final ALSafeDialog loadingDialog = loadingViewWeakReference.get();
            if (loadingDialog != null) {
                return loadingDialog.isShowing();
            }
        }

        return false;
    }

    public static void stopLoading() {
        if (loadingViewWeakReference != null) {
            final ALSafeDialog loadingDialog = loadingViewWeakReference.get();
            // The reference is cleared only after dismissing a showing dialog; a dialog that is
            // not showing stays referenced.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingViewWeakReference.clear();
            }
        }
    }
}
