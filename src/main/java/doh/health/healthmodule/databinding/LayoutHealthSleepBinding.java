/*
 * Implements ViewBinding around a ConstraintLayout root: the private constructor takes that root
 * together with a Lottie view and five text views, and getRoot returns the root it stored.
 */
package doh.health.healthmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutHealthSleepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutHealthSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView himLottie, @NonNull AppCompatTextView himSleepDataDeepStage,
      @NonNull AppCompatTextView himSleepDataLightStage,
      @NonNull AppCompatTextView himSleepDataRemStage,
      @NonNull AppCompatTextView himSleepDataSleepTime,
      @NonNull AppCompatTextView tvSleepState) {
    // The root is fixed here once in a final field, so getRoot hands back this same instance on
    // every call.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
