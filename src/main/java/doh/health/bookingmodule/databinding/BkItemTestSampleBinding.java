/*
 * Binds a test-sample row rooted in a RelativeLayout, keeping its content RelativeLayout, hot and
 * name texts and footer view. bind looks them up in the order ll_content, tv_hot, tv_name,
 * v_footer and throws NullPointerException naming the first one it cannot find.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.bookingmodule.R;

public final class BkItemTestSampleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout; bind expects the ll_content child to be that class.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vFooter;

  private BkItemTestSampleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llContent, @NonNull TextView tvHot, @NonNull TextView tvName,
      @NonNull View vFooter) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvHot = tvHot;
    this.tvName = tvName;
    this.vFooter = vFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkItemTestSampleBinding bind(@NonNull View rootView) {
    // Set before every lookup, so if, for example, tv_hot is absent the error names tv_hot and
    // tv_name is never searched.
    int id;
    missingId: {
      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_footer;
      View vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a RelativeLayout for this cast
      // to succeed.
      return new BkItemTestSampleBinding((RelativeLayout) rootView, llContent, tvHot, tvName,
          vFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
