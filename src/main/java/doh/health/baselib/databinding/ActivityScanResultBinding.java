/*
 * Turns the activity_scan_result layout into a binding: inflate builds the view tree, looks up
 * each required child by id in a fixed order, and passes them all to the private constructor,
 * which stores the root and the views that callers read from the public fields. Lookup stops at
 * the first id that is absent and raises a NullPointerException naming that id, so a returned
 * binding has every listed view present. getRoot then yields the ConstraintLayout at the top of
 * the tree.
 */
package doh.health.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.R;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundImageView;

public final class ActivityScanResultBinding implements ViewBinding {
  /**
   * Top of the inflated tree; set from the cast in inflate and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout basicInfoLayout;

  /**
   * The image views below are the AppCompat image views found under the iv_ ids in inflate and are
   * non-null once a binding exists.
   */
  @NonNull
  public final AppCompatImageView eidShowIcon;

  @NonNull
  public final AppCompatImageView exemptionIcon;

  @NonNull
  public final AppCompatImageView lessThan16Icon;

  @NonNull
  public final AppCompatImageView moreThan60Icon;

  @NonNull
  public final AppCompatImageView passIcon;

  @NonNull
  public final AppCompatImageView ppnShowIcon;

  @NonNull
  public final AppCompatImageView vaccineLogoIcon;

  @NonNull
  public final AppCompatImageView visitorIcon;

  @NonNull
  public final LinearLayout passSpecialIconLayout;

  @NonNull
  public final LinearLayout ppnLayout;

  /**
   * RoundImageView from this library, found under riv_avatar.
   */
  @NonNull
  public final RoundImageView avatarView;

  /**
   * Text views found under the tv_ ids in inflate; the two MediumBoldTextView fields below keep
   * that subclass type, so its own methods are reachable without a cast.
   */
  @NonNull
  public final AppCompatTextView eidText;

  @NonNull
  public final AppCompatTextView eidHintText;

  @NonNull
  public final AppCompatTextView info1Text;

  @NonNull
  public final AppCompatTextView info2Text;

  @NonNull
  public final AppCompatTextView ksaText;

  @NonNull
  public final MediumBoldTextView passNameText;

  @NonNull
  public final AppCompatTextView ppnText;

  @NonNull
  public final MediumBoldTextView userNameText;

  /**
   * Receives the root and then each looked-up view in the order inflate finds them, so a new
   * lookup must be added to this parameter list and to the call at the end of inflate in the same
   * position.
   */
  private ActivityScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull LinearLayout basicInfoLayout,
      @NonNull LinearLayout eidLayout, @NonNull AppCompatImageView eidShowIcon,
      @NonNull AppCompatImageView exemptionIcon, @NonNull AppCompatImageView lessThan16Icon,
      @NonNull AppCompatImageView moreThan60Icon, @NonNull AppCompatImageView passIcon,
      @NonNull AppCompatImageView ppnShowIcon, @NonNull AppCompatImageView vaccineLogoIcon,
      @NonNull AppCompatImageView visitorIcon, @NonNull LinearLayout passSpecialIconLayout,
      @NonNull LinearLayout ppnLayout, @NonNull RoundImageView avatarView,
      @NonNull AppCompatTextView eidText, @NonNull AppCompatTextView eidHintText,
      @NonNull AppCompatTextView info1Text, @NonNull AppCompatTextView info2Text,
      @NonNull AppCompatTextView ksaText, @NonNull MediumBoldTextView passNameText,
      @NonNull AppCompatTextView ppnText, @NonNull MediumBoldTextView userNameText,
      @NonNull ConstraintLayout userInfoLayout, @NonNull LinearLayout vaccineLabelLayout) {
    this.rootView = rootView;
    this.basicInfoLayout = eidLayout;
    this.eidShowIcon = eidShowIcon;
    this.exemptionIcon = exemptionIcon;
    this.lessThan16Icon = lessThan16Icon;
    this.moreThan60Icon = moreThan60Icon;
    this.passIcon = passIcon;
    this.ppnShowIcon = ppnShowIcon;
    this.vaccineLogoIcon = vaccineLogoIcon;
    this.visitorIcon = visitorIcon;
    this.passSpecialIconLayout = passSpecialIconLayout;
    this.ppnLayout = ppnLayout;
    this.avatarView = avatarView;
    this.eidText = eidText;
    this.eidHintText = eidHintText;
    this.info1Text = info1Text;
    this.info2Text = info2Text;
    this.ksaText = ksaText;
    this.passNameText = passNameText;
    this.ppnText = ppnText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds a binding from a LayoutInflater alone; throws NullPointerException if any required
   * child id is absent from the inflated tree, or ClassCastException from the cast below if the
   * layout's top view is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false for attachToRoot leave the new tree unattached and without layout
    // params from a parent, so the caller decides where it goes.
    View rootView = inflater.inflate(R.layout.activity_scan_result, null, false);
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // missing, which the message after the block uses.
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path, and only the return at
    // its end leaves the method normally.
    missingId: {
      id = R.id.actionbar;
      // findChildViewById searches the views under the root for the id and returns null when none
      // has it, the case each check below handles.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.basic_info_layout;
      LinearLayout basicInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoLayout == null) {
        break missingId;
      }

      id = R.id.eid_layout;
      LinearLayout eidLayout = ViewBindings.findChildViewById(rootView, id);
      if (eidLayout == null) {
        break missingId;
      }

      id = R.id.iv_eid_is_show;
      AppCompatImageView eidShowIcon = ViewBindings.findChildViewById(rootView, id);
      if (eidShowIcon == null) {
        break missingId;
      }

      id = R.id.iv_exemption;
      AppCompatImageView exemptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (exemptionIcon == null) {
        break missingId;
      }

      id = R.id.iv_less_16;
      AppCompatImageView lessThan16Icon = ViewBindings.findChildViewById(rootView, id);
      if (lessThan16Icon == null) {
        break missingId;
      }

      id = R.id.iv_more_60;
      AppCompatImageView moreThan60Icon = ViewBindings.findChildViewById(rootView, id);
      if (moreThan60Icon == null) {
        break missingId;
      }

      id = R.id.iv_pass_icon;
      AppCompatImageView passIcon = ViewBindings.findChildViewById(rootView, id);
      if (passIcon == null) {
        break missingId;
      }

      id = R.id.iv_ppn_is_show;
      AppCompatImageView ppnShowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ppnShowIcon == null) {
        break missingId;
      }

      id = R.id.iv_vaccine_logo;
      AppCompatImageView vaccineLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (vaccineLogoIcon == null) {
        break missingId;
      }

      id = R.id.iv_visitor;
      AppCompatImageView visitorIcon = ViewBindings.findChildViewById(rootView, id);
      if (visitorIcon == null) {
        break missingId;
      }

      id = R.id.pass_special_icon_layout;
      LinearLayout passSpecialIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (passSpecialIconLayout == null) {
        break missingId;
      }

      id = R.id.ppn_layout;
      LinearLayout ppnLayout = ViewBindings.findChildViewById(rootView, id);
      if (ppnLayout == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tv_eid;
      AppCompatTextView eidText = ViewBindings.findChildViewById(rootView, id);
      if (eidText == null) {
        break missingId;
      }

      id = R.id.tv_eid_hint;
      AppCompatTextView eidHintText = ViewBindings.findChildViewById(rootView, id);
      if (eidHintText == null) {
        break missingId;
      }

      id = R.id.tv_info_1;
      AppCompatTextView info1Text = ViewBindings.findChildViewById(rootView, id);
      if (info1Text == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      AppCompatTextView info2Text = ViewBindings.findChildViewById(rootView, id);
      if (info2Text == null) {
        break missingId;
      }

      id = R.id.tv_ksa;
      AppCompatTextView ksaText = ViewBindings.findChildViewById(rootView, id);
      if (ksaText == null) {
        break missingId;
      }

      id = R.id.tv_pass_name;
      MediumBoldTextView passNameText = ViewBindings.findChildViewById(rootView, id);
      if (passNameText == null) {
        break missingId;
      }

      id = R.id.tv_ppn;
      AppCompatTextView ppnText = ViewBindings.findChildViewById(rootView, id);
      if (ppnText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      MediumBoldTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // user_info_layout and vaccine_label_layout are required here like every other id, so a
      // layout lacking either fails to bind.
      id = R.id.user_info_layout;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.vaccine_label_layout;
      LinearLayout vaccineLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaccineLabelLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast ties the binding to a layout whose top
      // view is a ConstraintLayout.
      return new ActivityScanResultBinding((ConstraintLayout) rootView, actionbar, basicInfoLayout,
          eidLayout, eidShowIcon, exemptionIcon, lessThan16Icon, moreThan60Icon, passIcon,
          ppnShowIcon, vaccineLogoIcon, visitorIcon, passSpecialIconLayout, ppnLayout, avatarView,
          eidText, eidHintText, info1Text, info2Text, ksaText, passNameText, ppnText, userNameText,
          userInfoLayout, vaccineLabelLayout);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry; for example,
    // if tv_eid were missing, every lookup up to riv_avatar would pass, id would hold R.id.tv_eid,
    // and the message would end in id/tv_eid.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, because the block is left at that
    // check and later ids are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
