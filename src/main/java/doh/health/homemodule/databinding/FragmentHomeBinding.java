/*
 * Inflates the home fragment layout, whose root is a CoordinatorLayout. It exposes the header,
 * search field, icons, marquee, scroll and refresh containers and six included item sections as
 * typed fields. inflate checks seventeen ids in a fixed order and wraps each of include1 to
 * include6 in its own LayoutItemHomeBinding. It then hands everything to the private constructor.
 * The action bar must exist for inflate to succeed, but no field keeps it. Field names do not
 * follow the layout ids, so maintainers must trace each field through the constructor to find
 * which view it holds.
 */
package doh.health.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MarqueeTextView;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundedImageView;
import doh.health.homemodule.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * coordinatorLayout is the same object as rootView. inflate passes the cast root for both.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * EditSearch holds et_search_service, and topBar holds header_layout.
   */
  @NonNull
  public final AppCompatEditText EditSearch;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * The six LayoutItemHomeBinding fields are filled from include1 to include6 in this order:
   * doctorList, suspendDoctorList, userProfile, quickList, highlightedServices, recentBookings.
   */
  @NonNull
  public final LayoutItemHomeBinding doctorList;

  @NonNull
  public final LayoutItemHomeBinding suspendDoctorList;

  @NonNull
  public final LayoutItemHomeBinding userProfile;

  @NonNull
  public final LayoutItemHomeBinding quickList;

  @NonNull
  public final LayoutItemHomeBinding highlightedServices;

  @NonNull
  public final LayoutItemHomeBinding recentBookings;

  /**
   * Notification holds iv_notification, and layoutLanguage holds the view found under iv_scan.
   */
  @NonNull
  public final AppCompatImageView Notification;

  @NonNull
  public final AppCompatImageView layoutLanguage;

  /**
   * homeNotify holds marquee_layout, and userIcon holds riv_avatar.
   */
  @NonNull
  public final LinearLayout homeNotify;

  @NonNull
  public final RoundedImageView userIcon;

  /**
   * scrollViewContainer holds scrollView, refreshLayout holds smart_refresh, and msgSummary holds
   * tv_msg_marquee.
   */
  @NonNull
  public final NestedScrollView scrollViewContainer;

  @NonNull
  public final SmartRefreshExtraLayout refreshLayout;

  @NonNull
  public final MarqueeTextView msgSummary;

  @NonNull
  public final View vBg;

  /**
   * The six item parameters and the two AppCompatImageView parameters share types, so swapped
   * arguments compile but attach the wrong view to a field. Argument order in inflate must match
   * this list.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatEditText etSearchService, @NonNull ConstraintLayout headerLayout,
      @NonNull LayoutItemHomeBinding item1, @NonNull LayoutItemHomeBinding item2,
      @NonNull LayoutItemHomeBinding item3, @NonNull LayoutItemHomeBinding item4,
      @NonNull LayoutItemHomeBinding item5, @NonNull LayoutItemHomeBinding item6,
      @NonNull AppCompatImageView ivNotification, @NonNull AppCompatImageView ivScan,
      @NonNull LinearLayout marqueeLayout, @NonNull RoundedImageView rivAvatar,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshExtraLayout smartRefresh,
      @NonNull MarqueeTextView tvMsgMarquee, @NonNull View vBg) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.EditSearch = etSearchService;
    this.topBar = headerLayout;
    this.doctorList = item1;
    this.suspendDoctorList = item2;
    this.userProfile = item3;
    this.quickList = item4;
    this.highlightedServices = item5;
    this.recentBookings = item6;
    this.Notification = ivNotification;
    this.layoutLanguage = ivScan;
    this.homeNotify = marqueeLayout;
    this.userIcon = rivAvatar;
    this.scrollViewContainer = scrollView;
    this.refreshLayout = smartRefresh;
    this.msgSummary = tvMsgMarquee;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes are not applied and the
    // caller must attach it.
    View rootView = inflater.inflate(R.layout.fragment_home, null, false);
    int id;
    // A null lookup breaks to the throw below, skipping the return. id holds the id just tried, so
    // the message names the first missing view in lookup order.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      // This cast runs after the actionbar check but before the other lookups. A missing action
      // bar is reported as a missing view, while a non-CoordinatorLayout root throws
      // ClassCastException before any later id is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.et_search_service;
      AppCompatEditText etSearchService = ViewBindings.findChildViewById(rootView, id);
      if (etSearchService == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.include1;
      // Each include is found as a plain View. It is bound only after the null check, so bind
      // never receives null.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      LayoutItemHomeBinding binding_item1 = LayoutItemHomeBinding.bind(item1);

      id = R.id.include2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      LayoutItemHomeBinding binding_item2 = LayoutItemHomeBinding.bind(item2);

      id = R.id.include3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      LayoutItemHomeBinding binding_item3 = LayoutItemHomeBinding.bind(item3);

      id = R.id.include4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      LayoutItemHomeBinding binding_item4 = LayoutItemHomeBinding.bind(item4);

      id = R.id.include5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }
      LayoutItemHomeBinding binding_item5 = LayoutItemHomeBinding.bind(item5);

      id = R.id.include6;
      View item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }
      LayoutItemHomeBinding binding_item6 = LayoutItemHomeBinding.bind(item6);

      id = R.id.iv_notification;
      // The declared type is checked at this assignment. A view under iv_notification that is not
      // an AppCompatImageView throws ClassCastException here.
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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshExtraLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_msg_marquee;
      MarqueeTextView tvMsgMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgMarquee == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as coordinatorLayout.
      return new FragmentHomeBinding(coordinatorLayout, actionbar, coordinatorLayout,
          etSearchService, headerLayout, binding_item1, binding_item2, binding_item3, binding_item4,
          binding_item5, binding_item6, ivNotification, ivScan, marqueeLayout, rivAvatar, scrollView,
          smartRefresh, tvMsgMarquee, vBg);
    }
    // If include3 were missing, actionbar and the four lookups after it pass, id stays at
    // include3, and the message ends with its package:id/include3 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
