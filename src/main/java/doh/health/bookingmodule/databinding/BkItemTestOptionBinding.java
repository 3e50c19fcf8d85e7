/*
 * Binds a test-option row rooted in a RelativeLayout, holding its check image, content
 * RelativeLayout, name, price and footer as fields. bind searches for the five children in the
 * order img_check, rl_content, tv_name, tv_price, v_footer and throws on the first missing one
 * with its resource name.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.bookingmodule.R;

public final class BkItemTestOptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MediumBoldTextView tvPrice;

  @NonNull
  public final View vFooter;

  private BkItemTestOptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCheck,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvName,
      @NonNull MediumBoldTextView tvPrice, @NonNull View vFooter) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.rlContent = rlContent;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.vFooter = vFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is cast to RelativeLayout only after all five children are found, so a wrong root
   * type surfaces as ClassCastException rather than as a missing-ID error.
   */
  @NonNull
  public static BkItemTestOptionBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the message after a break names the child that failed, for
    // example rl_content when only img_check was found.
    int id;
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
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

      id = R.id.v_footer;
      View vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }

      return new BkItemTestOptionBinding((RelativeLayout) rootView, imgCheck, rlContent, tvName,
          tvPrice, vFooter);
    }
    // Reached only when a lookup returned null, so the method never returns a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
