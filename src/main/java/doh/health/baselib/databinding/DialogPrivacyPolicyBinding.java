/*
 * Binds a RelativeLayout root for a privacy policy dialog; the single field is that root, which
 * getRoot returns as the dialog's content view.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
    public final RelativeLayout rootView;



    /**
     * Private constructor taking the root and the dialog's title, content, confirm and
     * MediumBoldTextView children; only rootView is assigned.
     */
    private DialogPrivacyPolicyBinding(RelativeLayout rootView, AppCompatTextView privacyPoliciesTvTitle,
                                       AppCompatTextView privacyPoliciesTvContent, AppCompatTextView privacyPoliciesTvConfirm, MediumBoldTextView t) {
        this.rootView = rootView;

    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
