/*
 * Holds the ConstraintLayout root of a certification card item layout. The private constructor
 * receives the root with its image, content container and text views, and getRoot returns that
 * root.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutItemCertificationCard2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private, so only code inside this class can create an instance. The child parameters are typed
   * to the card's image, layout and text widget classes.
   */
  private LayoutItemCertificationCard2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCard, @NonNull ConstraintLayout layoutContent,
      @NonNull AppCompatTextView tvCardStatus, @NonNull MediumBoldTextView tvCardTitle,
      @NonNull AppCompatTextView tvFlag) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root view unchanged.
    return rootView;
  }
}
