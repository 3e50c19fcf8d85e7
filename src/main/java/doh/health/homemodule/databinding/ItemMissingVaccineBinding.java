/*
 * Holds the root LinearLayoutCompat of a missing-vaccine list item, set once through the private
 * constructor, and returns it from getRoot as the ViewBinding interface requires.
 */
package doh.health.homemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemMissingVaccineBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  private ItemMissingVaccineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvVaccineName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
