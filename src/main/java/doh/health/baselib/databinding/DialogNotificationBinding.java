/*
 * Binds a ConstraintLayout root for a notification dialog layout; getRoot returns the root given
 * to the private constructor.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class DialogNotificationBinding implements ViewBinding {
    public final ConstraintLayout rootView;



    /**
     * Private, so only this class can build a binding; the text views passed in are not stored, so
     * the binding's one piece of state is rootView.
     */
    private DialogNotificationBinding(ConstraintLayout rootView, AppCompatTextView tContent, MediumBoldTextView tTitle,
                                      MediumBoldTextView t) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
