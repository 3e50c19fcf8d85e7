/*
 * Holds the root LinearLayout of a list row and returns it through ViewBinding; the constructor
 * also takes a RelativeLayout, a SwipeMenuLayout and four text views.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.SwipeMenuLayout;

public final class LayoutWaterIntakeRecordItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Shares its root type and its checkboxLayout and slRoot pair with
     * LayoutSportRecordItemBinding; it differs only in its text views and in having no icon.
     */
    private LayoutWaterIntakeRecordItemBinding(@NonNull LinearLayout rootView,
                                               @NonNull RelativeLayout checkboxLayout, @NonNull SwipeMenuLayout slRoot,
                                               @NonNull AppCompatTextView tvCal, @NonNull AppCompatTextView tvIntakeCount,
                                               @NonNull AppCompatTextView tvIntakeTime, @NonNull AppCompatTextView tvWaterIntake) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
