/*
 * Keeps a root View with no further children passed in and returns it from getRoot, satisfying the
 * ViewBinding interface.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CvWeekBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private CvWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
