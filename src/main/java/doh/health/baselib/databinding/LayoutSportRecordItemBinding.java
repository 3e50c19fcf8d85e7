/*
 * Holds the outermost LinearLayout of a list row and hands it out through the ViewBinding
 * contract; rootView is its only state, set once in the private constructor and returned unchanged
 * by getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.SwipeMenuLayout;

public final class LayoutSportRecordItemBinding implements ViewBinding {
    /**
     * Kept as LinearLayout rather than View, so callers can use LinearLayout methods directly
     * instead of casting the result of getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    private LayoutSportRecordItemBinding(@NonNull LinearLayout rootView,
                                         @NonNull RelativeLayout checkboxLayout, @NonNull AppCompatImageView ivSportIcon,
                                         @NonNull SwipeMenuLayout slRoot, @NonNull AppCompatTextView tvSportCalories,
                                         @NonNull AppCompatTextView tvSportName, @NonNull AppCompatTextView tvSportStatistical,
                                         @NonNull AppCompatTextView tvSportTime) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
