/*
 * Wraps a dialog layout whose root is a RelativeLayout and hands out only that root through
 * getRoot. The constructor takes three text views but keeps none, so none of them can be reached
 * from this object.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DialogDeleteFamilyMemberBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only rootView is stored; tCancel, tDelete and tTitle are accepted and then dropped.
   */
  private DialogDeleteFamilyMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tCancel, @NonNull AppCompatTextView tDelete,
      @NonNull AppCompatTextView tTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
