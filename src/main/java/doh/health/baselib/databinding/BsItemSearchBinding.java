/*
 * Binds an already inflated item view: bind looks up the iv_delete and tv_history children, treats
 * the passed root as a LinearLayout, and builds a binding whose public fields hold those views. A
 * missing child raises a NullPointerException naming its id.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.R;

public final class BsItemSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deleteIcon;

  /**
   * Refers to the same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView historyText;

  private BsItemSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deleteIcon, @NonNull LinearLayout container,
      @NonNull AppCompatTextView historyText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.container = container;
    this.historyText = historyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BsItemSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The cast runs after the iv_delete check, so a missing iv_delete is reported before a root
      // of the wrong type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_history;
      AppCompatTextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      return new BsItemSearchBinding(container, deleteIcon, container, historyText);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
