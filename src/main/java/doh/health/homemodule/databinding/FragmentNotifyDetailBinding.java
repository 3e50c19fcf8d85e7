/*
 * Inflates the fragment_notify_detail layout and requires seven child ids, starting with
 * actionbar. inflate then passes two image views and four text views to the private constructor,
 * which stores them in final fields. A missing id stops inflation with a NullPointerException
 * naming it. getRoot returns the inflated ConstraintLayout.
 */
package doh.health.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.homemodule.R;

public final class FragmentNotifyDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNotification;

  @NonNull
  public final AppCompatImageView ivNotificationStatus;

  @NonNull
  public final AppCompatTextView tvNotificationDesc;

  /**
   * tvNotificationName and tvNotificationType are MediumBoldTextView, while the description and
   * time are AppCompatTextView. A layout element of an incompatible class under these ids fails at
   * lookup with a ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvNotificationName;

  @NonNull
  public final AppCompatTextView tvNotificationTime;

  @NonNull
  public final MediumBoldTextView tvNotificationType;

  private FragmentNotifyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionBar, @NonNull AppCompatImageView ivNotification,
      @NonNull AppCompatImageView ivNotificationStatus,
      @NonNull AppCompatTextView tvNotificationDesc,
      @NonNull MediumBoldTextView tvNotificationName,
      @NonNull AppCompatTextView tvNotificationTime,
      @NonNull MediumBoldTextView tvNotificationType) {
    this.rootView = rootView;
    this.ivNotification = ivNotification;
    this.ivNotificationStatus = ivNotificationStatus;
    this.tvNotificationDesc = tvNotificationDesc;
    this.tvNotificationName = tvNotificationName;
    this.tvNotificationTime = tvNotificationTime;
    this.tvNotificationType = tvNotificationType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout stored at construction, the view that contains all the bound
    // children.
    return rootView;
  }

  @NonNull
  public static FragmentNotifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add getRoot() to a container,
    // and the root's layout_ attributes are ignored.
    View rootView = inflater.inflate(R.layout.fragment_notify_detail, null, false);
    // Each required child is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      // actionbar is checked first, so a layout without it fails here before any other id is
      // looked up.
      id = R.id.actionbar;
      ALBaseActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      AppCompatImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_notification_status;
      AppCompatImageView ivNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationStatus == null) {
        break missingId;
      }

      id = R.id.tv_notification_desc;
      AppCompatTextView tvNotificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDesc == null) {
        break missingId;
      }

      id = R.id.tv_notification_name;
      MediumBoldTextView tvNotificationName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationName == null) {
        break missingId;
      }

      id = R.id.tv_notification_time;
      AppCompatTextView tvNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTime == null) {
        break missingId;
      }

      id = R.id.tv_notification_type;
      MediumBoldTextView tvNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationType == null) {
        break missingId;
      }

      // Reached once all seven lookups return non-null. The cast requires the layout's root
      // element to be a ConstraintLayout.
      return new FragmentNotifyDetailBinding((ConstraintLayout) rootView, actionBar, ivNotification,
          ivNotificationStatus, tvNotificationDesc, tvNotificationName, tvNotificationTime,
          tvNotificationType);
    }
    // id still holds the id whose lookup failed. For example, if tv_notification_time is absent,
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
