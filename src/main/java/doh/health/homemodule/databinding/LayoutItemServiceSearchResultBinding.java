/*
 * Holds the LinearLayout root of a service search-result row, assigned once by the private
 * constructor, which also receives an icon and the service name text view. getRoot hands that root
 * back through the ViewBinding interface.
 */
package doh.health.homemodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemServiceSearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private LayoutItemServiceSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvServiceName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
