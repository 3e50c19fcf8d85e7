/*
 * Inflates the fragment_notification layout and binds its required children to final fields.
 * inflate checks 17 ids in a fixed order and wraps the view found under no_data_layout in its own
 * LayoutEmptyBinding. It then hands everything to the private constructor, so callers reach that
 * included layout through a nested binding rather than a plain view. Any missing id stops the
 * sequence and raises a NullPointerException naming that id. getRoot returns the inflated
 * ConstraintLayout that contains every referenced view.
 */
package doh.health.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.databinding.LayoutEmptyBinding;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.homemodule.R;

/**
 * Apart from the root, holds seventeen references, one per id that inflate requires. None is
 * reassigned after construction, so each binding stays tied to the single tree it was built from.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ALBaseActionBar actionBar;

  @NonNull
  public final ConstraintLayout allLayout;

  @NonNull
  public final ConstraintLayout clHeaderRoot;

  @NonNull
  public final ConstraintLayout eventLayout;

  @NonNull
  public final AppCompatImageView ivNotificationAll;

  @NonNull
  public final AppCompatImageView ivNotificationEvent;

  @NonNull
  public final AppCompatImageView ivNotificationSystem;

  @NonNull
  public final LayoutEmptyBinding noDataLayout;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final ConstraintLayout systemLayout;

  @NonNull
  public final AppCompatTextView tvAllUnread;

  @NonNull
  public final AppCompatTextView tvEventUnread;

  @NonNull
  public final AppCompatTextView tvNotificationAll;

  @NonNull
  public final AppCompatTextView tvNotificationEvent;

  @NonNull
  public final AppCompatTextView tvNotificationSystem;

  @NonNull
  public final AppCompatTextView tvSystemUnread;

  @NonNull
  public final View vBg;

  private FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionBar, @NonNull ConstraintLayout allLayout,
      @NonNull ConstraintLayout clHeaderRoot, @NonNull ConstraintLayout eventLayout,
      @NonNull AppCompatImageView ivNotificationAll, @NonNull AppCompatImageView ivNotificationEvent,
      @NonNull AppCompatImageView ivNotificationSystem, @NonNull LayoutEmptyBinding noDataLayout,
      @NonNull RecyclerView rvNotification, @NonNull ConstraintLayout systemLayout,
      @NonNull AppCompatTextView tvAllUnread, @NonNull AppCompatTextView tvEventUnread,
      @NonNull AppCompatTextView tvNotificationAll, @NonNull AppCompatTextView tvNotificationEvent,
      @NonNull AppCompatTextView tvNotificationSystem, @NonNull AppCompatTextView tvSystemUnread,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.allLayout = allLayout;
    this.clHeaderRoot = clHeaderRoot;
    this.eventLayout = eventLayout;
    this.ivNotificationAll = ivNotificationAll;
    this.ivNotificationEvent = ivNotificationEvent;
    this.ivNotificationSystem = ivNotificationSystem;
    this.noDataLayout = noDataLayout;
    this.rvNotification = rvNotification;
    this.systemLayout = systemLayout;
    this.tvAllUnread = tvAllUnread;
    this.tvEventUnread = tvEventUnread;
    this.tvNotificationAll = tvNotificationAll;
    this.tvNotificationEvent = tvNotificationEvent;
    this.tvNotificationSystem = tvNotificationSystem;
    this.tvSystemUnread = tvSystemUnread;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout stored at construction, the single view containing everything
    // the other fields reference.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree is not attached anywhere and the root's
    // layout_ attributes are not applied. The caller must place getRoot() in a container.
    View rootView = inflater.inflate(R.layout.fragment_notification, null, false);
    // Each required child is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.actionbar;
      // findChildViewById returns null when no child has the id, which triggers the break. A view
      // of an incompatible class under the id instead fails at this assignment with a
      // ClassCastException.
      ALBaseActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.all_layout;
      ConstraintLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.cl_header_root;
      ConstraintLayout clHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderRoot == null) {
        break missingId;
      }

      id = R.id.event_layout;
      ConstraintLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.iv_notification_all;
      AppCompatImageView ivNotificationAll = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationAll == null) {
        break missingId;
      }

      id = R.id.iv_notification_event;
      AppCompatImageView ivNotificationEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationEvent == null) {
        break missingId;
      }

      id = R.id.iv_notification_system;
      AppCompatImageView ivNotificationSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationSystem == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // Looked up as a plain View because this id marks an included layout and not one of the
      // bound classes.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so bind never receives null. If a later id such as
      // rv_notification is missing, this nested binding is discarded along with the tree when the
      // exception is thrown.
      LayoutEmptyBinding binding_noDataLayout = LayoutEmptyBinding.bind(noDataLayout);

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.system_layout;
      ConstraintLayout systemLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemLayout == null) {
        break missingId;
      }

      id = R.id.tv_all_unread;
      AppCompatTextView tvAllUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvAllUnread == null) {
        break missingId;
      }

      id = R.id.tv_event_unread;
      AppCompatTextView tvEventUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvEventUnread == null) {
        break missingId;
      }

      id = R.id.tv_notification_all;
      AppCompatTextView tvNotificationAll = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationAll == null) {
        break missingId;
      }

      id = R.id.tv_notification_event;
      AppCompatTextView tvNotificationEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationEvent == null) {
        break missingId;
      }

      id = R.id.tv_notification_system;
      AppCompatTextView tvNotificationSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSystem == null) {
        break missingId;
      }

      id = R.id.tv_system_unread;
      AppCompatTextView tvSystemUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemUnread == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed. Arguments are passed by position, and several
      // share a type, so a swap would compile; their order must match the constructor exactly.
      return new FragmentNotificationBinding((ConstraintLayout) rootView, actionBar, allLayout,
          clHeaderRoot, eventLayout, ivNotificationAll, ivNotificationEvent, ivNotificationSystem,
          binding_noDataLayout, rvNotification, systemLayout, tvAllUnread, tvEventUnread,
          tvNotificationAll, tvNotificationEvent, tvNotificationSystem, tvSystemUnread, vBg);
    }
    // id holds the failing lookup's id. For example, if tv_all_unread is found but tv_event_unread
    // is not, the message ends with the resource name for tv_event_unread.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
