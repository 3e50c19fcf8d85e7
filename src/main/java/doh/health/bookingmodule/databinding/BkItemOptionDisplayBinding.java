/*
 * Binds an option-display row whose root is a RelativeLayout, holding direct references to its
 * delete image, content container, name, price and title texts and footer view. bind looks up each
 * child by ID under the given root and stops at the first one it cannot find, throwing with that
 * ID's resource name. Otherwise it casts the root and passes every view to the private
 * constructor.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.bookingmodule.R;

public final class BkItemOptionDisplayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MediumBoldTextView tvPrice;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View vFooter;

  private BkItemOptionDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDelete, @NonNull LinearLayout llContent, @NonNull TextView tvName,
      @NonNull MediumBoldTextView tvPrice, @NonNull MediumBoldTextView tvTitle,
      @NonNull View vFooter) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.llContent = llContent;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.vFooter = vFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a RelativeLayout, since the success path casts it; any other type throws
   * ClassCastException after all six lookups succeed.
   */
  @NonNull
  public static BkItemOptionDisplayBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break it names exactly the child that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the later lookups and the
    // return, and falls through to the error path.
    missingId: {
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MediumBoldTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_footer;
      View vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }

      return new BkItemOptionDisplayBinding((RelativeLayout) rootView, imgDelete, llContent, tvName,
          tvPrice, tvTitle, vFooter);
    }
    // Converts the failing ID into its full resource name, with package, type and entry, so the
    // exception message says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
