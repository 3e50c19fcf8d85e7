/*
 * Keeps the FrameLayout root of a tree whose constructor also takes two ImageButtons and this
 * library's CropImageView, and exposes that root through ViewBinding.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.image.cropimage.CropImageView;

public final class CropimageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private CropimageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton ivCancel, @NonNull CropImageView imageView,
      @NonNull ImageButton ivSave) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
