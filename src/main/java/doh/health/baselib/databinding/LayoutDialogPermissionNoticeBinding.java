/*
 * Wraps an inflated permission-notice dialog rooted in a LinearLayout, and hands the root out via
 * getRoot. Its constructor also takes title, content, cancel and confirm text views.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutDialogPermissionNoticeBinding implements ViewBinding {
    /**
     * Fixed root, set only in the constructor.
     */
    @NonNull
    public final LinearLayout rootView;

    private LayoutDialogPermissionNoticeBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
