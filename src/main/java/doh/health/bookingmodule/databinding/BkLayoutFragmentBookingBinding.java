/*
 * Inflates the booking screen layout and gathers typed references to its child views into one
 * holder whose fields never change. The static inflate method builds the view tree with no parent
 * and looks up each required child by id, in alphabetical order of the id names. It calls the
 * private constructor only when every lookup succeeds; otherwise it throws, naming the first id it
 * could not find. Each of the four included item layouts is wrapped in its own
 * LayoutItemBookingBinding. The layout's root also serves as contentLayout, so getRoot and
 * contentLayout return the same view.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MarqueeTextView;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundedImageView;
import doh.health.bookingmodule.R;

/**
 * Instances come only from inflate, which builds one only after every lookup has returned a view,
 * so no field is ever null.
 */
public final class BkLayoutFragmentBookingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView bkScrollView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * The four includes share one binding type; each wraps a different included view, found under
   * include1 to include4 in that order.
   */
  @NonNull
  public final LayoutItemBookingBinding includeItem1;

  @NonNull
  public final LayoutItemBookingBinding includeItem2;

  @NonNull
  public final LayoutItemBookingBinding includeItem3;

  @NonNull
  public final LayoutItemBookingBinding includeItem4;

  @NonNull
  public final AppCompatImageView notificationIcon;

  @NonNull
  public final AppCompatImageView scanIcon;

  @NonNull
  public final LinearLayout marqueeLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final SmartRefreshExtraLayout smartRefresh;

  @NonNull
  public final AppCompatImageView topBg;

  @NonNull
  public final AppCompatImageView topBg1;

  @NonNull
  public final MarqueeTextView tvMsgMarquee;

  /**
   * Only inflate calls this, after all checks pass; the root arrives twice, as rootView and as
   * contentLayout.
   */
  private BkLayoutFragmentBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull NestedScrollView bkSv,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView commonBg,
      @NonNull AppCompatEditText etSearch, @NonNull ConstraintLayout headerLayout,
      @NonNull LayoutItemBookingBinding include1, @NonNull LayoutItemBookingBinding include2,
      @NonNull LayoutItemBookingBinding include3, @NonNull LayoutItemBookingBinding include4,
      @NonNull AppCompatImageView ivNotification, @NonNull AppCompatImageView ivScan,
      @NonNull LinearLayout marqueeLayout, @NonNull RoundedImageView rivAvatar,
      @NonNull SmartRefreshExtraLayout smartRefresh, @NonNull AppCompatImageView topBg,
      @NonNull AppCompatImageView topBg1, @NonNull MarqueeTextView tvMsgMarquee) {
    this.rootView = rootView;
    this.bkScrollView = bkSv;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.includeItem1 = include1;
    this.includeItem2 = include2;
    this.includeItem3 = include3;
    this.includeItem4 = include4;
    this.notificationIcon = ivNotification;
    this.scanIcon = ivScan;
    this.marqueeLayout = marqueeLayout;
    this.avatarImage = rivAvatar;
    this.smartRefresh = smartRefresh;
    this.topBg = topBg;
    this.topBg1 = topBg1;
    this.tvMsgMarquee = tvMsgMarquee;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the inflated root, which here is the same object as contentLayout.
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater gets a null parent and attachToRoot false, so the root is not added to any
    // container and the caller must attach getRoot itself.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_booking, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed check breaks out of this block and skips the return, leaving id set to the view
    // just searched for; the code after the block turns that id into a name.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bk_sv;
      NestedScrollView bkSv = ViewBindings.findChildViewById(rootView, id);
      if (bkSv == null) {
        break missingId;
      }

      // contentLayout is the root itself, taken by a cast rather than a lookup because
      // findChildViewById searches only the root's children; a root of any other class throws
      // ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.common_bg;
      AppCompatTextView commonBg = ViewBindings.findChildViewById(rootView, id);
      if (commonBg == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.include1;
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      // bind receives the included view only after its null check, so a missing include is
      // reported here by its own id, include1.
      LayoutItemBookingBinding binding_include1 = LayoutItemBookingBinding.bind(include1);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      LayoutItemBookingBinding binding_include2 = LayoutItemBookingBinding.bind(include2);

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      LayoutItemBookingBinding binding_include3 = LayoutItemBookingBinding.bind(include3);

      id = R.id.include4;
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      LayoutItemBookingBinding binding_include4 = LayoutItemBookingBinding.bind(include4);

      id = R.id.iv_notification;
      AppCompatImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.marquee_layout;
      LinearLayout marqueeLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueeLayout == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshExtraLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_bg1;
      AppCompatImageView topBg1 = ViewBindings.findChildViewById(rootView, id);
      if (topBg1 == null) {
        break missingId;
      }

      id = R.id.tv_msg_marquee;
      MarqueeTextView tvMsgMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgMarquee == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; contentLayout is passed twice because it fills
      // both the rootView and contentLayout parameters.
      return new BkLayoutFragmentBookingBinding(contentLayout, actionbar, bkSv,
          contentLayout, commonBg, etSearch, headerLayout, binding_include1, binding_include2,
          binding_include3, binding_include4, ivNotification, ivScan, marqueeLayout, rivAvatar,
          smartRefresh, topBg, topBg1, tvMsgMarquee);
    }
    // Example: if bk_sv and iv_scan are both absent, the search stops at bk_sv, so id holds
    // R.id.bk_sv and getResourceName gives the package-qualified name ending in id/bk_sv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the method's @NonNull promise; any views already
    // found are dropped along with the inflated tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
