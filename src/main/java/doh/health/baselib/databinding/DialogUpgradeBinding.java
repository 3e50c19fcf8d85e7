/*
 * Binds a ConstraintLayout root for an upgrade dialog whose content sits in a NestedScrollView, so
 * long text can scroll; the binding stores only the root, which getRoot returns.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class DialogUpgradeBinding implements ViewBinding {
    public final ConstraintLayout rootView;


    /**
     * Receives the root, the LinearLayout container, the scroll view, the content text and four
     * MediumBoldTextView children. Only rootView is kept, so callers reach the children only
     * through getRoot.
     */
    private DialogUpgradeBinding(ConstraintLayout rootView, LinearLayout allUpdateDialogContainer,
                                 NestedScrollView nestedUpdateDialog, AppCompatTextView updateDialogContent, MediumBoldTextView updateDialogLater,
                                 MediumBoldTextView updateDialogOkay, MediumBoldTextView updateDialogTitle, MediumBoldTextView t) {
        this.rootView = rootView;
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
