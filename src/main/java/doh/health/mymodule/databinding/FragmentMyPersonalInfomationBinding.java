/*
 * Inflates R.layout.fragment_my_personal_infomation, checks twenty-three child views in a fixed
 * order and wraps the root ConstraintLayout, exposing nine of those children under field names
 * that mostly differ from their ids. The static inflate method assigns id before each lookup and
 * leaves the labeled block on the first null, so the thrown message names that view. Only a full
 * set of matches reaches the private constructor. The constructor then picks the subset to keep,
 * so the mapping from layout id to field is decided there rather than by matching names.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.image.CircleImageView;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.mymodule.R;

public final class FragmentMyPersonalInfomationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the CircleImageView found under R.id.i_avator, received in the constructor as
   * avatorImage.
   */
  @NonNull
  public final CircleImageView iAvator;

  /**
   * avatarLayout, nicknameLayout, personalProfileLayout and sloganLayout come from R.id.l_avator,
   * R.id.l_nickname, R.id.l_personal_profile and R.id.l_slogan, as assigned in the constructor.
   */
  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ConstraintLayout nicknameLayout;

  @NonNull
  public final ConstraintLayout personalProfileLayout;

  @NonNull
  public final ConstraintLayout sloganLayout;

  /**
   * Bound to R.id.l_verify_1, which is a LinearLayout. The ConstraintLayout under R.id.l_verify is
   * received by the constructor but not kept.
   */
  @NonNull
  public final LinearLayout verifyLayout;

  /**
   * Found under R.id.swipeRefreshLayout even though the field is named refreshLayout, so renaming
   * the id in XML means changing the lookup in inflate.
   */
  @NonNull
  public final SmartRefreshExtraLayout refreshLayout;

  /**
   * Found under R.id.t_nickname_content; the t_nickname view next to it is checked in inflate but
   * not kept.
   */
  @NonNull
  public final AppCompatTextView nicknameContentText;

  /**
   * Found under R.id.t_slogan_content; t_slogan is likewise required but not stored.
   */
  @NonNull
  public final AppCompatTextView sloganContentText;

  /**
   * All twenty-four arguments are positional and must line up with the call in inflate. Runs of
   * the same type, such as the five AppCompatImageView arguments iAvatorAction to iVerifyNow or
   * the ConstraintLayouts lAvator and lNickname, mean a misordered argument still compiles and
   * binds the wrong view.
   */
  private FragmentMyPersonalInfomationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ALBaseActionBar actionbar, @NonNull CircleImageView avatorImage,
      @NonNull AppCompatImageView iAvatorAction, @NonNull AppCompatImageView iNicknameAction,
      @NonNull AppCompatImageView iPersonalProfileAction,
      @NonNull AppCompatImageView iSloganAction, @NonNull AppCompatImageView iVerifyNow,
      @NonNull ConstraintLayout lAvator, @NonNull ConstraintLayout lNickname,
      @NonNull LinearLayout lPersonalInformation, @NonNull ConstraintLayout lPersonalProfile,
      @NonNull ConstraintLayout lSlogan, @NonNull ConstraintLayout lVerify,
      @NonNull LinearLayout lVerify1, @NonNull SmartRefreshExtraLayout refreshLayout,
      @NonNull AppCompatTextView tAvator, @NonNull AppCompatTextView tNickname,
      @NonNull AppCompatTextView tNicknameContent, @NonNull AppCompatTextView tPersonalProfile,
      @NonNull AppCompatTextView tSlogan, @NonNull AppCompatTextView tSloganContent,
      @NonNull AppCompatTextView tVerify, @NonNull AppCompatTextView tVerifyNow) {
    this.rootLayout = rootLayout;
    this.iAvator = avatorImage;
    this.avatarLayout = lAvator;
    this.nicknameLayout = lNickname;
    this.personalProfileLayout = lPersonalProfile;
    this.sloganLayout = lSlogan;
    this.verifyLayout = lVerify1;
    this.refreshLayout = refreshLayout;
    this.nicknameContentText = tNicknameContent;
    this.sloganContentText = tSloganContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyPersonalInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root is returned unattached, and its layout_ attributes are
    // not applied as LayoutParams.
    View rootView = inflater.inflate(R.layout.fragment_my_personal_infomation, null, false);
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.actionbar;
      // A null from findChildViewById means no descendant of rootView carries the id; the break
      // then skips every later lookup.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.i_avator;
      CircleImageView avatorImage = ViewBindings.findChildViewById(rootView, id);
      if (avatorImage == null) {
        break missingId;
      }

      id = R.id.i_avator_action;
      AppCompatImageView iAvatorAction = ViewBindings.findChildViewById(rootView, id);
      if (iAvatorAction == null) {
        break missingId;
      }

      id = R.id.i_nickname_action;
      AppCompatImageView iNicknameAction = ViewBindings.findChildViewById(rootView, id);
      if (iNicknameAction == null) {
        break missingId;
      }

      id = R.id.i_personal_profile_action;
      AppCompatImageView iPersonalProfileAction = ViewBindings.findChildViewById(rootView, id);
      if (iPersonalProfileAction == null) {
        break missingId;
      }

      id = R.id.i_slogan_action;
      AppCompatImageView iSloganAction = ViewBindings.findChildViewById(rootView, id);
      if (iSloganAction == null) {
        break missingId;
      }

      id = R.id.i_verify_now;
      AppCompatImageView iVerifyNow = ViewBindings.findChildViewById(rootView, id);
      if (iVerifyNow == null) {
        break missingId;
      }

      id = R.id.l_avator;
      ConstraintLayout lAvator = ViewBindings.findChildViewById(rootView, id);
      if (lAvator == null) {
        break missingId;
      }

      id = R.id.l_nickname;
      ConstraintLayout lNickname = ViewBindings.findChildViewById(rootView, id);
      if (lNickname == null) {
        break missingId;
      }

      id = R.id.l_personal_information;
      LinearLayout lPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (lPersonalInformation == null) {
        break missingId;
      }

      id = R.id.l_personal_profile;
      ConstraintLayout lPersonalProfile = ViewBindings.findChildViewById(rootView, id);
      if (lPersonalProfile == null) {
        break missingId;
      }

      id = R.id.l_slogan;
      ConstraintLayout lSlogan = ViewBindings.findChildViewById(rootView, id);
      if (lSlogan == null) {
        break missingId;
      }

      // l_verify and l_verify_1 are both required. The first is just a presence check here, while
      // the second becomes verifyLayout.
      id = R.id.l_verify;
      ConstraintLayout lVerify = ViewBindings.findChildViewById(rootView, id);
      if (lVerify == null) {
        break missingId;
      }

      id = R.id.l_verify_1;
      LinearLayout lVerify1 = ViewBindings.findChildViewById(rootView, id);
      if (lVerify1 == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshExtraLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.t_avator;
      AppCompatTextView tAvator = ViewBindings.findChildViewById(rootView, id);
      if (tAvator == null) {
        break missingId;
      }

      id = R.id.t_nickname;
      AppCompatTextView tNickname = ViewBindings.findChildViewById(rootView, id);
      if (tNickname == null) {
        break missingId;
      }

      id = R.id.t_nickname_content;
      AppCompatTextView tNicknameContent = ViewBindings.findChildViewById(rootView, id);
      if (tNicknameContent == null) {
        break missingId;
      }

      id = R.id.t_personal_profile;
      AppCompatTextView tPersonalProfile = ViewBindings.findChildViewById(rootView, id);
      if (tPersonalProfile == null) {
        break missingId;
      }

      id = R.id.t_slogan;
      AppCompatTextView tSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tSlogan == null) {
        break missingId;
      }

      id = R.id.t_slogan_content;
      AppCompatTextView tSloganContent = ViewBindings.findChildViewById(rootView, id);
      if (tSloganContent == null) {
        break missingId;
      }

      id = R.id.t_verify;
      AppCompatTextView tVerify = ViewBindings.findChildViewById(rootView, id);
      if (tVerify == null) {
        break missingId;
      }

      id = R.id.t_verify_now;
      AppCompatTextView tVerifyNow = ViewBindings.findChildViewById(rootView, id);
      if (tVerifyNow == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The cast requires the layout
      // root to be a ConstraintLayout, or a ClassCastException is thrown.
      return new FragmentMyPersonalInfomationBinding((ConstraintLayout) rootView, actionbar,
          avatorImage, iAvatorAction, iNicknameAction, iPersonalProfileAction, iSloganAction,
          iVerifyNow, lAvator, lNickname, lPersonalInformation, lPersonalProfile, lSlogan, lVerify,
          lVerify1, refreshLayout, tAvator, tNickname, tNicknameContent, tPersonalProfile, tSlogan,
          tSloganContent, tVerify, tVerifyNow);
    }
    // id is the value set just before the failed lookup, so a missing t_slogan_content yields a
    // message ending in id/t_slogan_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
