/*
 * Holds the LinearLayoutCompat root of a journey layout with start and end texts and a selection
 * image and container. getRoot returns that root.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LayoutJourneyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Private. The root and selectJourneyLayout share a type, so their order in any call must be
   * kept.
   */
  private LayoutJourneyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvJourneyEnd, @NonNull AppCompatImageView selectJourney,
      @NonNull TextView tvJourneyStart, @NonNull LinearLayoutCompat selectJourneyLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root stored by the constructor.
    return rootView;
  }
}
