/*
 * Holds the FrameLayout root of a missing-doses item and returns it from getRoot. The root is
 * assigned once in the private constructor, which also takes an icon, a title text view and a
 * RecyclerView.
 */
package doh.health.homemodule.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemMissingDosesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private LayoutItemMissingDosesBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle,
      @NonNull RecyclerView rvMissingVaccines) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
