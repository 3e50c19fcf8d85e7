/*
 * Holds the LinearLayout root of a notification list item and returns it from getRoot. The private
 * constructor takes that root first, then an avatar image, text views for content, name, date and
 * time, and a plain View. The root is the only value it keeps.
 */
package doh.health.homemodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutItemNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private LayoutItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDoctorAvatar, @NonNull AppCompatTextView tvNotificationContent,
      @NonNull MediumBoldTextView tvDoctorName, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvTime, @NonNull View line) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
