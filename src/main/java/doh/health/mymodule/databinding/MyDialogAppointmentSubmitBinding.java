/*
 * Holds the RelativeLayout root of an appointment submit dialog layout, returned by getRoot to
 * callers of the ViewBinding interface.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class MyDialogAppointmentSubmitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The cancel and OK text views and the content TextView are accepted without being stored; only
   * the root is kept.
   */
  private MyDialogAppointmentSubmitBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView submitAppointmentCancel,
      @NonNull AppCompatTextView submitAppointmentOk,
      @NonNull TextView submitAppointmentContent) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
