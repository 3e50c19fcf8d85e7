/*
 * Gives typed access to the name and price views of a list item whose root is a LinearLayout. bind
 * takes an already inflated view, looks up both children by id, and returns a binding or throws,
 * naming the first absent id.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.mymodule.R;

public final class MyItemTestListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MediumBoldTextView tvPrice;

  private MyItemTestListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvName,
      @NonNull MediumBoldTextView tvPrice) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyItemTestListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // contentLayout is the root itself, so it is cast rather than looked up, because
      // findChildViewById searches only descendants. The cast throws ClassCastException for a
      // non-LinearLayout root before any id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;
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

      return new MyItemTestListBinding((LinearLayout) rootView, contentLayout, tvName, tvPrice);
    }
    // Reached only after a break; the message names tv_name or tv_price, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
