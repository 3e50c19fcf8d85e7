/*
 * Keeps the LinearLayout root of a view tree and exposes it through ViewBinding; its constructor
 * also takes a SurfaceView, a VideoView, a RecyclerView, this library's OverCameraView and a set
 * of image, text and layout views.
 */
package doh.health.baselib.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.image.OverCameraView;

public final class CameralayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The first argument is the one kept in rootView; the rest come in the order listed, so a caller
   * must match that order where views share a type, such as the many ImageView parameters.
   */
  private CameralayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView bgPhoto, @NonNull RelativeLayout bottomAreaView,
      @NonNull ImageView cancelImage, @NonNull LinearLayout choosemode,
      @NonNull ImageView clearFlashBtn, @NonNull ImageView flipCameraBtn,
      @NonNull LinearLayout flipCameraLayout, @NonNull RelativeLayout flipCameraWrapper,
      @NonNull ImageView flipCameraWrapperText, @NonNull OverCameraView focusIndex,
      @NonNull RecyclerView gridPhotoList, @NonNull ImageView imageResult,
      @NonNull SurfaceView mysurface, @NonNull ImageView okImage,
      @NonNull RelativeLayout previewLayout, @NonNull TextView retakeBtn,
      @NonNull TextView sendBtn, @NonNull ImageView takePhotoBtn, @NonNull VideoView videoPlayer,
      @NonNull LinearLayout videoSendLayout, @NonNull LinearLayout videoStartLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
