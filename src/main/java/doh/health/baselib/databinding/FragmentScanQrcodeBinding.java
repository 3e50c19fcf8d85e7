/*
 * Inflates fragment_scan_qrcode without a parent and binds its views, exposing the root, the
 * gallery image and the flashlight image as fields. inflate checks six child views by id in a
 * fixed order: action bar, album image, flashlight image, scan image, preview SurfaceView and mask
 * view. It throws a NullPointerException naming the first one that is absent. Only when all six
 * are found does it cast the root to ConstraintLayout and build the binding.
 */
package doh.health.baselib.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.R;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.QRCodeMaskView;

/**
 * View binding for the fragment_scan_qrcode layout. On a binding made by inflate, ivGallery and
 * ivFlashlight are never null.
 */
public final class FragmentScanQrcodeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView ivGallery;

    public final AppCompatImageView ivFlashlight;



    /**
     * Parameter and field names differ: scanAlbumImg is stored as ivGallery and scanFlashImg as
     * ivFlashlight. Renaming either side must keep this mapping.
     */
    private FragmentScanQrcodeBinding(ConstraintLayout rootView, ALBaseActionBar scanActionBar,
                                      AppCompatImageView scanAlbumImg, AppCompatImageView scanFlashImg, AppCompatImageView scanBottomImg,
                                      SurfaceView previewView, QRCodeMaskView viewfinderView) {
        this.rootView = rootView;
        this.ivGallery = scanAlbumImg;
        this.ivFlashlight = scanFlashImg;

    }


    /**
     * Inflating with a null parent and attachToParent false returns the layout's root itself,
     * unattached, with its layout_ attributes not applied; the caller must place getRoot() in a
     * container, for example by returning it from a fragment's onCreateView.
     */
    public static FragmentScanQrcodeBinding inflate(@NonNull LayoutInflater inflater ) {

        View root = inflater.inflate(R.layout.fragment_scan_qrcode, null, false);

        // id holds the last looked-up view id, so a missing view can be named in the error
        int id;
        // Each lookup sets id before its null test; for example, if iv_flashlight is missing, the
        // actionbar and iv_album lookups have passed, id equals R.id.iv_flashlight, and the break
        // skips the remaining three lookups.
        missingId: {
            ALBaseActionBar scanActionBar = ViewBindings.findChildViewById(root, id = R.id.actionbar);
            if (scanActionBar == null) {
                break missingId;
            }
            AppCompatImageView scanAlbumImg = ViewBindings.findChildViewById(root, id = R.id.iv_album);
            if (scanAlbumImg == null) {
                break missingId;
            }
            AppCompatImageView scanFlashImg = ViewBindings.findChildViewById(root, id = R.id.iv_flashlight);
            if (scanFlashImg == null) {
                break missingId;
            }
            AppCompatImageView scanBottomImg = ViewBindings.findChildViewById(root, id = R.id.iv_scan);
            if (scanBottomImg == null) {
                break missingId;
            }
            SurfaceView previewView = ViewBindings.findChildViewById(root, id = R.id.preview_view);
            if (previewView == null) {
                break missingId;
            }
            QRCodeMaskView viewfinderView = ViewBindings.findChildViewById(root, id = R.id.viewfinder_view);
            if (viewfinderView == null) {
                break missingId;
            }
            // All six views are non-null here; the ConstraintLayout cast is the last check, so a
            // root of another type fails with ClassCastException only after every child was found.
            return new FragmentScanQrcodeBinding((ConstraintLayout) root, scanActionBar, scanAlbumImg, scanFlashImg,
                    scanBottomImg, previewView, viewfinderView);
        }
        // Reachable only through a break, so id is the id of the first view that was not found,
        // and the message gives its full resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
