/*
 * Keeps the LinearLayout root of a tree whose constructor also takes one TextView, and returns
 * that root through ViewBinding.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CameralayoutItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private CameralayoutItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCc) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
