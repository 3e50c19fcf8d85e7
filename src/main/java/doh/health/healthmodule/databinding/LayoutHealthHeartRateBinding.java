/*
 * Wraps a ConstraintLayout root as a ViewBinding, with getRoot returning it. The root is the only
 * view kept as a field.
 */
package doh.health.healthmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutHealthHeartRateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Private, so instances are created only inside this class. The root argument is stored and
     * later returned by getRoot.
     */
    private LayoutHealthHeartRateBinding(@NonNull ConstraintLayout rootLayout,
                                         @NonNull AppCompatImageView ivHeartRate,
                                         @NonNull AppCompatImageView ivHeartRateIcon,
                                         @NonNull LottieAnimationView lottie,
                                         @NonNull AppCompatTextView textView,
                                         @NonNull AppCompatTextView tvHeartRate,
                                         @NonNull AppCompatTextView tvHeartRateUtil) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same ConstraintLayout passed to the constructor each time.
        return this.rootLayout;
    }
}
