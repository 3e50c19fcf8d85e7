/*
 * Holds typed references to the delete icon, name and price of one listed test. bind finds three
 * child ids in order and throws a NullPointerException naming the first one missing. When all are
 * found, it casts rootView to RelativeLayout and builds the binding. getRoot returns that root.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.bookingmodule.R;

/**
 * Binding for one selected test of the confirm page (bk_item_lab_test_display).
 */
public final class BkItemLabTestDisplayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private BkItemLabTestDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDelete, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkItemLabTestDisplayBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the missing id.
    int id;
    missingId: {
      // If img_delete exists but tv_price does not, the two earlier lookups succeed and id equals
      // R.id.tv_price when the block is left.
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // This cast requires the root passed in to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new BkItemLabTestDisplayBinding((RelativeLayout) rootView, imgDelete, tvName,
          tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
