/*
 * Holds typed references to the views of one doctor row that includes a TimeSelectView. bind
 * checks six child ids in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. When all six are found, it casts rootView to LinearLayout
 * and builds the binding. getRoot returns that root.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.bookingmodule.R;
import doh.health.bookingmodule.ui.view.TimeSelectView;

/**
 * Binding for one doctor of the vertical list, with its slot times (bk_item_doctor_ver_list).
 */
public final class BkItemDoctorVerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TimeSelectView timeSelectView;

  @NonNull
  public final View vDivider;

  private BkItemDoctorVerListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull LinearLayout llContent, @NonNull TextView tvBadge, @NonNull TextView tvName,
      @NonNull TimeSelectView timeSelectView, @NonNull View vDivider) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.llContent = llContent;
    this.tvBadge = tvBadge;
    this.tvName = tvName;
    this.timeSelectView = timeSelectView;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkItemDoctorVerListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Only the first missing id is reported. If both tv_badge and v_divider are absent, the
      // message names tv_badge, because it is checked first.
      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.time_select_view;
      // The generic lookup is cast to TimeSelectView on assignment, so a view of another class
      // carrying this id throws ClassCastException rather than breaking out.
      TimeSelectView timeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectView == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new BkItemDoctorVerListBinding((LinearLayout) rootView, imgAvatar, llContent, tvBadge,
          tvName, timeSelectView, vDivider);
    }
    // The full resource name, for example <package>:id/time_select_view, ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
