/*
 * Wraps the NestedScrollView root of activity_test2 so getRoot can return it; the input text view
 * passed to the constructor is not stored.
 */
package doh.health.shield.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file activity_test2.xml.
 */
public final class ActivityTest2Binding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootScrollView;

  /**
   * Only rootScrollView is assigned; the inputText argument does not become a field.
   */
  private ActivityTest2Binding(@NonNull NestedScrollView rootScrollView,
      @NonNull AppCompatEditText inputText) {
    this.rootScrollView = rootScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootScrollView;
  }
}
