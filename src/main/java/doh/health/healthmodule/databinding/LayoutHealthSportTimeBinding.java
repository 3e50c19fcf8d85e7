/*
 * Implements ViewBinding for a ConstraintLayout root; its private constructor takes the root plus
 * a Lottie view and five text views, and getRoot returns the stored root.
 */
package doh.health.healthmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutHealthSportTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutHealthSportTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView himExerciseTimeLottie, @NonNull AppCompatTextView tvData1,
      @NonNull AppCompatTextView tvData2, @NonNull AppCompatTextView tvData3,
      @NonNull AppCompatTextView tvData4, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
