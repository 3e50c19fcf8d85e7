/*
 * Holds the root ConstraintLayout of a small layout and returns it through ViewBinding; the
 * constructor also takes an icon and two text views, and LayoutVaccineRecordItemNewBinding
 * receives an instance of this class as its vaccineRecordChild argument.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutVaccineRecordItemChildBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    private LayoutVaccineRecordItemChildBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull AppCompatImageView clickIcon, @NonNull AppCompatTextView detailContent,
                                                @NonNull AppCompatTextView detailTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
