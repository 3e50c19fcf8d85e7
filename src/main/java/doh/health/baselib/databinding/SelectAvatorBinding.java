/*
 * Holds the root LinearLayoutCompat of a layout and returns it through ViewBinding; the
 * constructor also takes a CircleImageView, two AppCompatImageViews and a ConstraintLayout named
 * headerLayout.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.image.CircleImageView;

public final class SelectAvatorBinding implements ViewBinding {
    /**
     * LinearLayoutCompat is the AppCompat variant of LinearLayout; the field keeps that type,
     * while getRoot returns a plain View.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    private SelectAvatorBinding(@NonNull LinearLayoutCompat rootView,
                                @NonNull CircleImageView avatorImageview, @NonNull AppCompatImageView empty,
                                @NonNull AppCompatImageView headIvCorner, @NonNull ConstraintLayout headerLayout) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
