/*
 * Wraps the root ConstraintLayout of activity_start for getRoot; the constructor receives two text
 * views and an image view but stores only the root.
 */
package doh.health.shield.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file activity_start.xml.
 */
public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * line, quote and startImg are accepted but not kept, so the binding exposes nothing but
   * rootLayout.
   */
  private ActivityStartBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView line,
      @NonNull AppCompatTextView quote, @NonNull AppCompatImageView startImg) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
