/*
 * Shows one image, given by the "key_pic_path" argument, under an AvatarRectView frame, and cuts
 * out the part the frame covers. onCreate keeps the host activity, which onCreateView then uses to
 * measure the screen width, build the frame and load the image. getCroppedImage renders the image
 * view into a bitmap the size of the container and slices out the frame's rectangle. So it only
 * gives a real crop after the container has been laid out.
 */
package doh.health.baselib.imagepicker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import doh.health.baselib.R;
import doh.health.baselib.imagepicker.widget.AvatarRectView;
import doh.health.baselib.imagepicker.widget.SuperImageView;

import utils.ImageLoader2;

import imageloader.AvatarCropPresenter;

public class AvatarCropFragment extends Fragment {

    public String imagePath;

    public AvatarCropPresenter cropPresenter;
    public AvatarRectView cropView;
    public FrameLayout container;
    public SuperImageView imageView;
    public FragmentActivity activity;
    public int screenWidth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatar_crop, null);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        imageView = view.findViewById(R.id.iv_pic);
        this.container = view.findViewById(R.id.container);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The frame is 60 pixels narrower than the screen; on a 1080-pixel-wide display it gets
        // 1020.
        cropView = new AvatarRectView(activity, (screenWidth - 60));
        // Index 1 puts the frame above the child at index 0, so the container must already hold at
        // least one child from the layout.
        this.container.addView(cropView, 1, layoutParams);
        imagePath = getArguments().getString(
                "key_pic_path");
        cropPresenter = new AvatarCropPresenter();
        // An empty or missing path throws here, after the view is inflated but before any image
        // load starts.
        if (TextUtils.isEmpty(imagePath)) {
            throw new RuntimeException("AndroidImagePicker:" + "you have to give me an image path from sdcard");
        }
        cropPresenter.getClass();
        ImageLoader2.loadImage(imagePath, imageView, R.mipmap.default_avator, false, false);
        return view;
    }

    /** What the frame shows of the image, at screen resolution. */
    public Bitmap getCroppedImage() {
        // Both sizes are raised to at least 1 because Bitmap.createBitmap throws on a zero size,
        // which the container has before layout.
        Bitmap whole = Bitmap.createBitmap(Math.max(1, container.getWidth()), Math.max(1, container.getHeight()), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(whole));
        Rect rect = cropView.getCropRect();
        // Clips the frame to the rendered bitmap: a rect from 20 to 1100 on a 1080-wide bitmap
        // becomes 20 to 1080, keeping the slice in range.
        rect.intersect(0, 0, whole.getWidth(), whole.getHeight());
        return Bitmap.createBitmap(whole, rect.left, rect.top, Math.max(1, rect.width()), Math.max(1, rect.height()));
    }
}
