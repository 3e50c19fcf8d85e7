/*
 * Binds a LinearLayoutCompat root for an edit-content dialog layout; the only state is that root,
 * which getRoot returns unchanged.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class DialogEditContentBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;



    /**
     * Private, so instances can only be made from inside this class; of its seven view arguments,
     * only rootView is assigned to a field.
     */
    private DialogEditContentBinding(LinearLayoutCompat rootView, AppCompatEditText content, AppCompatImageView close,
                                     AppCompatImageView del, AppCompatTextView title, AppCompatTextView tvConfirm, MediumBoldTextView tvTitle) {
        this.rootView = rootView;


    }
    /**
     * Returns the root stored at construction, which the caller attaches to its dialog.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
