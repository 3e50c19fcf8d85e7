/*
 * Binds the identity verification layout to typed view references, so fragment code can reach its
 * views without repeated lookups. The static inflate method builds the view tree from the layout
 * resource, then looks up each required child by id in a fixed order and stops at the first one
 * that is absent. When every lookup succeeds, it passes the views to the private constructor,
 * which keeps some of them in public final fields. When a lookup fails, it throws with the
 * resource name of the missing id. The binding holds no other state, and whoever attaches getRoot
 * to a parent owns the view tree it exposes.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundImageView;
import doh.health.bookingmodule.R;

/**
 * Every field is final and set once by the constructor, so a binding does not change after inflate
 * returns; each inflate call yields a new, independent view tree.
 */
public final class BkLayoutFragmentIdentityVerificationBinding implements ViewBinding {
  /**
   * The layout's root, cast from the inflated View; getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id actionbar, not under a name matching this field.
   */
  @NonNull
  public final ALBaseActionBar bkLayoutTitleBar;

  /**
   * Holds the container with id bk_cl_verify_eid_root; field names and ids differ throughout, so
   * search the layout by id when editing.
   */
  @NonNull
  public final ConstraintLayout bkLlVerifyEid;

  /**
   * Holds the container with id bk_cl_verify_passport_visa_root.
   */
  @NonNull
  public final ConstraintLayout bkLlVerifyPassport;

  @NonNull
  public final RoundCornerImageView bkIvVerifyEidBack;

  /**
   * Receives the view with id bk_iv_verify_eid_back_layer.
   */
  @NonNull
  public final RoundCornerImageView bkViewVerifyEidBackMask;

  @NonNull
  public final RoundCornerImageView bkIvVerifyEidFront;

  /**
   * Receives the view with id bk_iv_verify_eid_front_layer.
   */
  @NonNull
  public final RoundCornerImageView bkViewVerifyEidFrontMask;

  @NonNull
  public final RoundImageView bkIvVerifyInfoPhoto;

  /**
   * Receives the view with id bk_iv_verify_passport.
   */
  @NonNull
  public final RoundCornerImageView bkIvVerifyPassportFront;

  @NonNull
  public final RoundCornerImageView bkViewVerifyPassportFrontMask;

  /**
   * Receives the view with id bk_iv_verify_visa, so this passport back field is backed by the visa
   * id.
   */
  @NonNull
  public final RoundCornerImageView bkIvVerifyPassportBack;

  @NonNull
  public final RoundCornerImageView bkViewVerifyPassportBackMask;

  /**
   * Receives the scroll view with id bk_sv.
   */
  @NonNull
  public final NestedScrollView bkScrollView;

  @NonNull
  public final AppCompatTextView bkTvVerifyEidBack;

  @NonNull
  public final AppCompatTextView bkTvVerifyEidFront;

  @NonNull
  public final AppCompatTextView bkTvVerifyPassportFront;

  /**
   * Receives the text view with id bk_tv_verify_confirm.
   */
  @NonNull
  public final AppCompatTextView bkTvVerifyNext;

  /**
   * Receives the text view with id bk_tv_verify_info_eid.
   */
  @NonNull
  public final AppCompatTextView bkTvVerifyInfoId;

  @NonNull
  public final MediumBoldTextView bkTvVerifyInfoName;

  /**
   * Receives the text view with id bk_tv_visa_take.
   */
  @NonNull
  public final AppCompatTextView bkTvVerifyPassportBack;

  /**
   * Receives the image view with id top_bg.
   */
  @NonNull
  public final AppCompatImageView bkIvVerifyTopBg;

  /**
   * Takes one parameter per view that inflate finds, named after the layout ids and in the same
   * order as the lookups. Only some are stored, so views such as bkTvVerifyConfirmStr or commonBg
   * must exist for inflation to succeed but cannot be reached through the binding.
   */
  private BkLayoutFragmentIdentityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull ConstraintLayout bkClVerifyEidRoot,
      @NonNull ConstraintLayout bkClVerifyPassportVisaRoot,
      @NonNull AppCompatImageView bkIvEidBackTake, @NonNull AppCompatImageView bkIvEidFrontTake,
      @NonNull AppCompatImageView bkIvPassportTake,
      @NonNull RoundCornerImageView bkIvVerifyEidBack,
      @NonNull RoundCornerImageView bkIvVerifyEidBackLayer,
      @NonNull RoundCornerImageView bkIvVerifyEidFront,
      @NonNull RoundCornerImageView bkIvVerifyEidFrontLayer,
      @NonNull RoundImageView bkIvVerifyInfoPhoto,
      @NonNull RoundCornerImageView bkIvVerifyPassport,
      @NonNull RoundCornerImageView bkIvVerifyPassportLayer,
      @NonNull RoundCornerImageView bkIvVerifyVisa,
      @NonNull RoundCornerImageView bkIvVerifyVisaLayer, @NonNull AppCompatImageView bkIvVisaTake,
      @NonNull NestedScrollView bkSV, @NonNull AppCompatTextView bkTvEidBackTake,
      @NonNull AppCompatTextView bkTvEidFrontTake, @NonNull AppCompatTextView bkTvPassportTake,
      @NonNull AppCompatTextView bkTvVerifyConfirm,
      @NonNull AppCompatTextView bkTvVerifyConfirmStr,
      @NonNull ConstraintLayout bkTvVerifyInfoBg, @NonNull AppCompatTextView bkTvVerifyInfoEid,
      @NonNull MediumBoldTextView bkTvVerifyInfoName, @NonNull AppCompatTextView bkTvVisaTake,
      @NonNull ConstraintLayout bkUserNameRoot, @NonNull ConstraintLayout clContentArea,
      @NonNull AppCompatTextView commonBg, @NonNull AppCompatImageView topBg) {
    // Each field takes the parameter for its layout id, and the two names often differ; for
    // example, bkTvVerifyNext gets bkTvVerifyConfirm.
    this.rootView = rootView;
    this.bkLayoutTitleBar = actionbar;
    this.bkLlVerifyEid = bkClVerifyEidRoot;
    this.bkLlVerifyPassport = bkClVerifyPassportVisaRoot;
    this.bkIvVerifyEidBack = bkIvVerifyEidBack;
    this.bkViewVerifyEidBackMask = bkIvVerifyEidBackLayer;
    this.bkIvVerifyEidFront = bkIvVerifyEidFront;
    this.bkViewVerifyEidFrontMask = bkIvVerifyEidFrontLayer;
    this.bkIvVerifyInfoPhoto = bkIvVerifyInfoPhoto;
    this.bkIvVerifyPassportFront = bkIvVerifyPassport;
    this.bkViewVerifyPassportFrontMask = bkIvVerifyPassportLayer;
    this.bkIvVerifyPassportBack = bkIvVerifyVisa;
    this.bkViewVerifyPassportBackMask = bkIvVerifyVisaLayer;
    this.bkScrollView = bkSV;
    this.bkTvVerifyEidBack = bkTvEidBackTake;
    this.bkTvVerifyEidFront = bkTvEidFrontTake;
    this.bkTvVerifyPassportFront = bkTvPassportTake;
    this.bkTvVerifyNext = bkTvVerifyConfirm;
    this.bkTvVerifyInfoId = bkTvVerifyInfoEid;
    this.bkTvVerifyInfoName = bkTvVerifyInfoName;
    this.bkTvVerifyPassportBack = bkTvVisaTake;
    this.bkIvVerifyTopBg = topBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout on every call; the caller must add it to a container,
    // since inflate never attaches it.
    return rootView;
  }

  /**
   * Only this single-argument form exists, so the root is never attached to a parent during
   * inflation.
   */
  @NonNull
  public static BkLayoutFragmentIdentityVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflater returns the layout's own root,
    // unattached. The layout_ attributes on that root are not turned into layout params until a
    // container adds it.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_identity_verification, null, false);
    // Records the id being searched, so that after a failed lookup breaks out it still names the
    // view that was missing.
    int id;
    // Labeled block: any break jumps past the return to the error path below, so reaching the
    // return means every required view was found.
    missingId: {
      // Each step sets id before searching, so the order of steps decides which id is reported
      // when several are missing. If both actionbar and top_bg were absent, only actionbar would
      // be named.
      id = R.id.actionbar;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The result is cast to the declared type on assignment, so a view of another class under
      // that id throws ClassCastException before reaching the null check.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bk_cl_verify_eid_root;
      ConstraintLayout bkClVerifyEidRoot = ViewBindings.findChildViewById(rootView, id);
      if (bkClVerifyEidRoot == null) {
        break missingId;
      }

      id = R.id.bk_cl_verify_passport_visa_root;
      ConstraintLayout bkClVerifyPassportVisaRoot = ViewBindings.findChildViewById(rootView, id);
      if (bkClVerifyPassportVisaRoot == null) {
        break missingId;
      }

      id = R.id.bk_iv_eid_back_take;
      AppCompatImageView bkIvEidBackTake = ViewBindings.findChildViewById(rootView, id);
      if (bkIvEidBackTake == null) {
        break missingId;
      }

      id = R.id.bk_iv_eid_front_take;
      AppCompatImageView bkIvEidFrontTake = ViewBindings.findChildViewById(rootView, id);
      if (bkIvEidFrontTake == null) {
        break missingId;
      }

      id = R.id.bk_iv_passport_take;
      AppCompatImageView bkIvPassportTake = ViewBindings.findChildViewById(rootView, id);
      if (bkIvPassportTake == null) {
        break missingId;
      }

      id = R.id.bk_iv_verify_eid_back;
      RoundCornerImageView bkIvVerifyEidBack = ViewBindings.findChildViewById(rootView, id);
      if (bkIvVerifyEidBack == null) {
        break missingId;
      }

      id = R.id.bk_iv_verify_eid_back_layer;
      RoundCornerImageView bkIvVerifyEidBackLayer = ViewBindings.findChildViewById(rootView, id);
      if (bkIvVerifyEidBackLayer == null) {
        break missingId;
      }

      id = R.id.bk_iv_verify_eid_front;
      RoundCornerImageView bkIvVerifyEidFront = ViewBindings.findChildViewById(rootView, id);
      if (bkIvVerifyEidFront == null) {
        break missingId;
      }

      id = R.id.bk_iv_verify_eid_front_layer;
      RoundCornerImageView bkIvVerifyEidFrontLayer = ViewBindings.findChildViewById(rootView, id);
      if (bkIvVerifyEidFrontLayer == null) {
        break missingId;
      }

      id = R.id.bk_iv_verify_info_photo;
      RoundImageView bkIvVerifyInfoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bkIvVerifyInfoPhoto == null) {
        break missingId;
      }

      id = R.id.bk_iv_verify_passport;
      RoundCornerImageView bkIvVerifyPassport = ViewBindings.findChildViewById(rootView, id);
      if (bkIvVerifyPassport == null) {
        break missingId;
      }

      id = R.id.bk_iv_verify_passport_layer;
      RoundCornerImageView bkIvVerifyPassportLayer = ViewBindings.findChildViewById(rootView, id);
      if (bkIvVerifyPassportLayer == null) {
        break missingId;
      }

      id = R.id.bk_iv_verify_visa;
      RoundCornerImageView bkIvVerifyVisa = ViewBindings.findChildViewById(rootView, id);
      if (bkIvVerifyVisa == null) {
        break missingId;
      }

      id = R.id.bk_iv_verify_visa_layer;
      RoundCornerImageView bkIvVerifyVisaLayer = ViewBindings.findChildViewById(rootView, id);
      if (bkIvVerifyVisaLayer == null) {
        break missingId;
      }

      id = R.id.bk_iv_visa_take;
      AppCompatImageView bkIvVisaTake = ViewBindings.findChildViewById(rootView, id);
      if (bkIvVisaTake == null) {
        break missingId;
      }

      id = R.id.bk_sv;
      NestedScrollView bkSV = ViewBindings.findChildViewById(rootView, id);
      if (bkSV == null) {
        break missingId;
      }

      id = R.id.bk_tv_eid_back_take;
      AppCompatTextView bkTvEidBackTake = ViewBindings.findChildViewById(rootView, id);
      if (bkTvEidBackTake == null) {
        break missingId;
      }

      id = R.id.bk_tv_eid_front_take;
      AppCompatTextView bkTvEidFrontTake = ViewBindings.findChildViewById(rootView, id);
      if (bkTvEidFrontTake == null) {
        break missingId;
      }

      id = R.id.bk_tv_passport_take;
      AppCompatTextView bkTvPassportTake = ViewBindings.findChildViewById(rootView, id);
      if (bkTvPassportTake == null) {
        break missingId;
      }

      id = R.id.bk_tv_verify_confirm;
      AppCompatTextView bkTvVerifyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bkTvVerifyConfirm == null) {
        break missingId;
      }

      id = R.id.bk_tv_verify_confirm_str;
      AppCompatTextView bkTvVerifyConfirmStr = ViewBindings.findChildViewById(rootView, id);
      if (bkTvVerifyConfirmStr == null) {
        break missingId;
      }

      id = R.id.bk_tv_verify_info_bg;
      ConstraintLayout bkTvVerifyInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (bkTvVerifyInfoBg == null) {
        break missingId;
      }

      id = R.id.bk_tv_verify_info_eid;
      AppCompatTextView bkTvVerifyInfoEid = ViewBindings.findChildViewById(rootView, id);
      if (bkTvVerifyInfoEid == null) {
        break missingId;
      }

      id = R.id.bk_tv_verify_info_name;
      MediumBoldTextView bkTvVerifyInfoName = ViewBindings.findChildViewById(rootView, id);
      if (bkTvVerifyInfoName == null) {
        break missingId;
      }

      id = R.id.bk_tv_visa_take;
      AppCompatTextView bkTvVisaTake = ViewBindings.findChildViewById(rootView, id);
      if (bkTvVisaTake == null) {
        break missingId;
      }

      id = R.id.bk_user_name_root;
      ConstraintLayout bkUserNameRoot = ViewBindings.findChildViewById(rootView, id);
      if (bkUserNameRoot == null) {
        break missingId;
      }

      id = R.id.cl_content_area;
      ConstraintLayout clContentArea = ViewBindings.findChildViewById(rootView, id);
      if (clContentArea == null) {
        break missingId;
      }

      id = R.id.common_bg;
      AppCompatTextView commonBg = ViewBindings.findChildViewById(rootView, id);
      if (commonBg == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException here rather than a missing-view error. Arguments must stay in
      // the constructor's parameter order, because many neighbouring parameters share a type and a
      // swap would still compile.
      return new BkLayoutFragmentIdentityVerificationBinding((ConstraintLayout) rootView, actionbar,
          bkClVerifyEidRoot, bkClVerifyPassportVisaRoot, bkIvEidBackTake, bkIvEidFrontTake,
          bkIvPassportTake, bkIvVerifyEidBack, bkIvVerifyEidBackLayer, bkIvVerifyEidFront,
          bkIvVerifyEidFrontLayer, bkIvVerifyInfoPhoto, bkIvVerifyPassport,
          bkIvVerifyPassportLayer, bkIvVerifyVisa, bkIvVerifyVisaLayer, bkIvVisaTake, bkSV,
          bkTvEidBackTake, bkTvEidFrontTake, bkTvPassportTake, bkTvVerifyConfirm,
          bkTvVerifyConfirmStr, bkTvVerifyInfoBg, bkTvVerifyInfoEid, bkTvVerifyInfoName,
          bkTvVisaTake, bkUserNameRoot, clContentArea, commonBg, topBg);
    }
    // Reached only through a break; getResourceName expands the integer id into its package, type
    // and entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block, and a layout lacking any
    // required view fails at inflation instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
