/*
 * Binds a time-select row rooted in a RelativeLayout with a single tv_time text child. bind finds
 * that child, throws with its resource name when it is absent, and otherwise casts the root and
 * builds the binding.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.bookingmodule.R;

public final class BkItemTimeSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvTime;

  private BkItemTimeSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With only one child to find, no labeled block is needed; the single null check throws
   * directly.
   */
  @NonNull
  public static BkItemTimeSelectBinding bind(@NonNull View rootView) {
    int id = R.id.tv_time;
    TextView tvTime = ViewBindings.findChildViewById(rootView, id);
    if (tvTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BkItemTimeSelectBinding((RelativeLayout) rootView, tvTime);
  }
}
