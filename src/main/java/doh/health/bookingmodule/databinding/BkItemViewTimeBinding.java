/*
 * Binds a view-time row rooted in a RelativeLayout with one tv_time text child, built the same way
 * as the time-select binding: one lookup, one null check, then a cast of the root.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.bookingmodule.R;

public final class BkItemViewTimeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvTime;

  private BkItemViewTimeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming tv_time when it is absent, and ClassCastException if the
   * root is not a RelativeLayout.
   */
  @NonNull
  public static BkItemViewTimeBinding bind(@NonNull View rootView) {
    int id = R.id.tv_time;
    TextView tvTime = ViewBindings.findChildViewById(rootView, id);
    if (tvTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BkItemViewTimeBinding((RelativeLayout) rootView, tvTime);
  }
}
