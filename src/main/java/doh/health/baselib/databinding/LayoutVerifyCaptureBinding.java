/*
 * Holds the root ConstraintLayout of a layout built around a CameraX PreviewView and exposes it
 * through ViewBinding; the constructor also receives nested ConstraintLayouts, a Guideline, image
 * views and text views, all non-null.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class LayoutVerifyCaptureBinding implements ViewBinding {
    /**
     * Of the five ConstraintLayouts the constructor takes, this is the outermost one and the one
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes eighteen parameters; PreviewView comes from androidx.camera.view, and the Guideline is
     * a ConstraintLayout helper that positions other views but draws nothing itself.
     */
    private LayoutVerifyCaptureBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull PreviewView previewView, @NonNull ConstraintLayout cameraLayout,
                                       @NonNull ConstraintLayout cameraPreviewLayout,
                                       @NonNull ConstraintLayout clPreviewLayout, @NonNull View dividerLineBLeft,
                                       @NonNull ConstraintLayout hintLayout, @NonNull Guideline ivGuideline,
                                       @NonNull AppCompatImageView ivIcon, @NonNull ImageView ivImageView,
                                       @NonNull AppCompatImageView ivRetake, @NonNull AppCompatImageView ivSubmit,
                                       @NonNull AppCompatTextView offTask, @NonNull AppCompatTextView tvHint,
                                       @NonNull AppCompatTextView tvRetake, @NonNull AppCompatTextView tvSubmit,
                                       @NonNull View viewCircle, @NonNull View viewLine) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
