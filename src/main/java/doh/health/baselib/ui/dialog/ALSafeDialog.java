/*
 * Dialog subclass whose only added behaviour is to dismiss itself when its window is detached
 * while it still counts as showing; all three constructors just pass their arguments to Dialog.
 */
package doh.health.baselib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ALSafeDialog extends Dialog {
    public ALSafeDialog(@NonNull Context context) {
        super(context);
    }

    public ALSafeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ALSafeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // The superclass handler runs before the showing check.
        super.onDetachedFromWindow();
        // Dismiss a dialog that is still showing once its window is detached
        if (isShowing()) {
            dismiss();
        }
    }
}
