/*
 * Holds the LinearLayout root of a sleep record list item with swipe content inside a
 * SwipeMenuLayout and date, duration and quality texts. getRoot returns that root.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.SwipeMenuLayout;

public final class LayoutSleepRecordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Private. The three text parameters share a type, so their order in any call must be kept.
   */
  private LayoutSleepRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlSwipeContent, @NonNull SwipeMenuLayout layoutSwipe,
      @NonNull AppCompatTextView tvSleepDate, @NonNull AppCompatTextView tvSleepDuration,
      @NonNull AppCompatTextView tvSleepQuality) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root stored by the constructor.
    return rootView;
  }
}
