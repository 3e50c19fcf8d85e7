/*
 * Keeps the RelativeLayout at the top of a view tree and hands it out through the ViewBinding
 * interface, so a caller can place that tree with getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private ActivityCropBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull TextView confirmBtn,
      @NonNull TextView hideBtn, @NonNull FrameLayout imageCover, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutFooter) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
