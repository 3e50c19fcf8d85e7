/*
 * Binds a LinearLayoutCompat root for a title-and-subtitle dialog; the binding keeps that root
 * only and returns it from getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogTitleSubtitleBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;


    /**
     * Private constructor taking the root, two ConstraintLayout sections and four text views; only
     * rootView is assigned to a field.
     */
    private DialogTitleSubtitleBinding(LinearLayoutCompat rootView, ConstraintLayout bg, ConstraintLayout bottom,
                                       AppCompatTextView tContent, AppCompatTextView tMessage, AppCompatTextView tTitle, AppCompatTextView t) {
        this.rootView = rootView;
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
