/*
 * Wraps a ConstraintLayout root as a ViewBinding, and getRoot returns it. The single public field
 * is the root, so callers reach child views only by searching that root themselves.
 */
package doh.health.healthmodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutHealthHabitsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Private, so only code in this class can build an instance. The first argument becomes
     * rootLayout and is the value getRoot returns.
     */
    private LayoutHealthHabitsBinding(@NonNull ConstraintLayout rootLayout,
                                      @NonNull ConstraintLayout habitsLayout,
                                      @NonNull AppCompatImageView iconView,
                                      @NonNull LinearLayout linearLayout,
                                      @NonNull RecyclerView rvList,
                                      @NonNull AppCompatTextView tvHabitsName,
                                      @NonNull AppCompatTextView tvHabitsNum,
                                      @NonNull AppCompatTextView tvHabitsUnit,
                                      @NonNull AppCompatTextView tvNameData,
                                      @NonNull AppCompatTextView tvRecordTime,
                                      @NonNull AppCompatTextView tvRemarkName) {
        // Only the root is stored. A caller that needs a child view must look it up from the root.
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root unchanged on every call.
        return this.rootLayout;
    }
}
