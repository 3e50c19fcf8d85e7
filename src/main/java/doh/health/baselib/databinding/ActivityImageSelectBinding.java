/*
 * Keeps a ConstraintLayout as the root of a view tree whose constructor also takes an
 * ALBaseActionBar, a RecyclerView and a text view, and returns that root from getRoot for
 * ViewBinding callers.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.ALBaseActionBar;

public final class ActivityImageSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private ActivityImageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull RecyclerView imageList,
      @NonNull AppCompatTextView imageSize) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
