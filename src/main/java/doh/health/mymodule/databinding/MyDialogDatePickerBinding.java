/*
 * Inflates the date picker dialog layout and binds its required views into public final fields:
 * the day, month and year WheelViews, the close area, the done text and the time title. inflate
 * looks up each view by id in a fixed order inside a labelled block. The first lookup that returns
 * null ends the block, so that a NullPointerException can report that id's resource name. The root
 * is cast to LinearLayout rather than looked up.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.wheelview.widget.WheelView;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.mymodule.R;

public final class MyDialogDatePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView dayWheelView;

  @NonNull
  public final WheelView monthWheelView;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final AppCompatTextView tDone;

  @NonNull
  public final MediumBoldTextView tTime;

  @NonNull
  public final WheelView yearWheelView;

  /**
   * ivCloseDialog and llDateTimePicker have no field. Every other argument is copied into the
   * field of the same name.
   */
  private MyDialogDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView dayWheelView, @NonNull AppCompatImageView ivCloseDialog,
      @NonNull LinearLayout llDateTimePicker, @NonNull WheelView monthWheelView,
      @NonNull RelativeLayout rlClose, @NonNull AppCompatTextView tDone,
      @NonNull MediumBoldTextView tTime, @NonNull WheelView yearWheelView) {
    this.rootView = rootView;
    this.dayWheelView = dayWheelView;
    this.monthWheelView = monthWheelView;
    this.rlClose = rlClose;
    this.tDone = tDone;
    this.tTime = tTime;
    this.yearWheelView = yearWheelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's top view unattached, leaving the
    // caller to place the root.
    View rootView = inflater.inflate(R.layout.my_dialog_date_picker, null, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.day_wheel_view;
      // findChildViewById searches the root's children and returns null when no view carries the
      // id, and that null is what triggers the break.
      WheelView dayWheelView = ViewBindings.findChildViewById(rootView, id);
      if (dayWheelView == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      // ivCloseDialog is looked up only so that its absence fails inflate; the binding keeps no
      // field for it.
      AppCompatImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // The root is llDateTimePicker itself. If the top view is not a LinearLayout, this cast
      // throws ClassCastException instead of the missing-view error.
      LinearLayout llDateTimePicker = (LinearLayout) rootView;

      id = R.id.month_wheel_view;
      WheelView monthWheelView = ViewBindings.findChildViewById(rootView, id);
      if (monthWheelView == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.t_done;
      AppCompatTextView tDone = ViewBindings.findChildViewById(rootView, id);
      if (tDone == null) {
        break missingId;
      }

      id = R.id.t_time;
      MediumBoldTextView tTime = ViewBindings.findChildViewById(rootView, id);
      if (tTime == null) {
        break missingId;
      }

      id = R.id.year_wheel_view;
      WheelView yearWheelView = ViewBindings.findChildViewById(rootView, id);
      if (yearWheelView == null) {
        break missingId;
      }

      // The same LinearLayout fills both the rootView and the llDateTimePicker parameters.
      return new MyDialogDatePickerBinding(llDateTimePicker, dayWheelView, ivCloseDialog,
          llDateTimePicker, monthWheelView, rlClose, tDone, tTime, yearWheelView);
    }
    // getResourceName gives the package:type/entry form, so a missing done text produces a message
    // ending in id/t_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
