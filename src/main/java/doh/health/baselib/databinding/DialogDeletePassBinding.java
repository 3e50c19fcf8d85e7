/*
 * Wraps a RelativeLayout root in a ViewBinding, and getRoot hands back exactly the view given to
 * the constructor.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DialogDeletePassBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * The constructor is private, so only code in this class can create a binding; rootView is the
     * only argument it keeps.
     */
    private DialogDeletePassBinding(RelativeLayout rootView, AppCompatTextView t, AppCompatTextView tDelete,
                                    AppCompatTextView tSub) {
        this.rootView = rootView;

    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
