/*
 * Holds the LinearLayout root of the sound dialog layout and returns it from getRoot, the one
 * method ViewBinding requires.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 选择通知声音
 */
public final class LayoutDialogNotficationSoundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the root is stored; rvSound and tNotificationTitle are accepted but not kept.
   */
  private LayoutDialogNotficationSoundBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSound, @NonNull AppCompatTextView tNotificationTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
