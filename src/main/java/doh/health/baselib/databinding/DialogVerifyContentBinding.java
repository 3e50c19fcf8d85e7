/*
 * Binds a LinearLayoutCompat root for a verify-content dialog; the binding's single field is that
 * root, returned by getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class DialogVerifyContentBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;


    /**
     * Private constructor taking the root, a close image, a RelativeLayout content area and three
     * MediumBoldTextView children; only rootView is assigned.
     */
    private DialogVerifyContentBinding(LinearLayoutCompat rootView, AppCompatImageView close, RelativeLayout content,
                                       MediumBoldTextView tvContent, MediumBoldTextView tvDelete, MediumBoldTextView titleTv) {
        this.rootView = rootView;
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
