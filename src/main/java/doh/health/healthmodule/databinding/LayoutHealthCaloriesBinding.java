/*
 * Wraps a ConstraintLayout root as a ViewBinding and exposes it through getRoot. It keeps no other
 * view references as fields.
 */
package doh.health.healthmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutHealthCaloriesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Private, so instances can be made only from within this class. The root argument is the
     * object getRoot later returns.
     */
    private LayoutHealthCaloriesBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull ConstraintLayout caloriesLayout,
                                        @NonNull AppCompatImageView caloriesIcon,
                                        @NonNull AppCompatImageView caloriesIcon2,
                                        @NonNull LottieAnimationView lottie,
                                        @NonNull AppCompatTextView textView,
                                        @NonNull AppCompatTextView tvCaloriesData) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always returns the same stored root, so repeated calls create nothing new.
        return this.rootLayout;
    }
}
