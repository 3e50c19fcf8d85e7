/*
 * Binds a patient-display row rooted in a LinearLayout, keeping its avatar image and name text as
 * fields. bind looks up img_avatar and then tv_name under the root and builds the binding only
 * when both are found.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;
import doh.health.bookingmodule.R;

public final class BkItemPatientDisplayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView imgAvatar;

  @NonNull
  public final TextView tvName;

  private BkItemPatientDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView imgAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A missing child ends the search at that point and throws NullPointerException naming its
   * resource; the root is cast to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public static BkItemPatientDisplayBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path reports the last ID tried.
    int id;
    missingId: {
      id = R.id.img_avatar;
      RoundCornerImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BkItemPatientDisplayBinding((LinearLayout) rootView, imgAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
