/*
 * Keeps typed references to the views of a user-info pass layout whose root is a ConstraintLayout.
 * The static bind method looks up each child by resource id in a fixed order. The first lookup
 * that returns null stops the search and raises a NullPointerException naming that id's resource.
 * Only when every lookup succeeds does bind call the private constructor, whose final fields then
 * stay tied to that one view tree. Callers must pass a view that is itself a ConstraintLayout,
 * because bind casts the root directly, and getRoot hands that same view back.
 */
package doh.health.homemodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.qrcode.QRCodeView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundImageView;
import doh.health.homemodule.R;

public final class LayoutPassContentUserInfoBinding implements ViewBinding {
  /**
   * The view given to bind, after the cast. It is stored so getRoot can return it without another
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each public field below is filled from a lookup in bind that must succeed before construction,
   * which is what makes the NonNull annotation hold.
   */
  @NonNull
  public final LinearLayout eidLayout;

  @NonNull
  public final AppCompatImageView ivEidIsShow;

  @NonNull
  public final AppCompatImageView ivExemption;

  @NonNull
  public final AppCompatImageView ivLess16;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final AppCompatImageView ivMore60;

  @NonNull
  public final AppCompatImageView ivPpnIsShow;

  @NonNull
  public final AppCompatImageView ivVaccineLogo;

  @NonNull
  public final AppCompatImageView ivVisitor;

  @NonNull
  public final LinearLayout noRequiredVaccineLayout;

  @NonNull
  public final LinearLayout passSpecialIconLayout;

  @NonNull
  public final LinearLayout ppnLayout;

  /**
   * Typed as the project's QRCodeView. If the view with this id has another class, bind fails with
   * a ClassCastException at the assignment instead of a missing-id error.
   */
  @NonNull
  public final QRCodeView qrCodeView;

  @NonNull
  public final RoundImageView rivAvatar;

  /**
   * A RecyclerView reference only. No adapter or layout manager is set here, so the caller must
   * attach them before items appear.
   */
  @NonNull
  public final RecyclerView rvRequiredVaccines;

  @NonNull
  public final AppCompatTextView tvEid;

  @NonNull
  public final AppCompatTextView tvEidHint;

  @NonNull
  public final AppCompatTextView tvKsa;

  @NonNull
  public final AppCompatTextView tvNation;

  @NonNull
  public final AppCompatTextView tvPpn;

  @NonNull
  public final AppCompatTextView tvQrcodeDesc;

  @NonNull
  public final AppCompatTextView tvQrcodeDesc2;

  @NonNull
  public final AppCompatTextView tvQrcodeRefreshTime;

  /**
   * Declared as MediumBoldTextView, not AppCompatTextView, so the layout must use that class for
   * this id.
   */
  @NonNull
  public final MediumBoldTextView tvUserName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The order of parameters must match the argument list at the end of bind exactly.
   */
  private LayoutPassContentUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout basicInfoLayout, @NonNull LinearLayout eidLayout,
      @NonNull AppCompatImageView ivEidIsShow, @NonNull AppCompatImageView ivExemption,
      @NonNull AppCompatImageView ivLess16, @NonNull AppCompatImageView ivLoading,
      @NonNull AppCompatImageView ivMore60, @NonNull AppCompatImageView ivPpnIsShow,
      @NonNull AppCompatImageView ivVaccineLogo, @NonNull AppCompatImageView ivVisitor,
      @NonNull LinearLayout noRequiredVaccineLayout,
      @NonNull ConstraintLayout passContentUserInfo, @NonNull LinearLayout passSpecialIconLayout,
      @NonNull LinearLayout ppnLayout, @NonNull QRCodeView qrCodeView,
      @NonNull LinearLayout qrLayout, @NonNull RoundImageView rivAvatar,
      @NonNull RecyclerView rvRequiredVaccines, @NonNull AppCompatTextView tvEid,
      @NonNull AppCompatTextView tvEidDivide, @NonNull AppCompatTextView tvEidHint,
      @NonNull AppCompatTextView tvKsa, @NonNull AppCompatTextView tvNation,
      @NonNull AppCompatTextView tvPpn, @NonNull AppCompatTextView tvPpnDivide,
      @NonNull AppCompatTextView tvPpnHint, @NonNull AppCompatTextView tvQrcodeDesc,
      @NonNull AppCompatTextView tvQrcodeDesc2, @NonNull AppCompatTextView tvQrcodeRefreshTime,
      @NonNull MediumBoldTextView tvUserName, @NonNull LinearLayout vaccineLabelLayout) {
    // Each field is final and assigned once here, so a binding cannot be pointed at a different
    // view tree later.
    this.rootView = rootView;
    this.eidLayout = eidLayout;
    this.ivEidIsShow = ivEidIsShow;
    this.ivExemption = ivExemption;
    this.ivLess16 = ivLess16;
    this.ivLoading = ivLoading;
    this.ivMore60 = ivMore60;
    this.ivPpnIsShow = ivPpnIsShow;
    this.ivVaccineLogo = ivVaccineLogo;
    this.ivVisitor = ivVisitor;
    this.noRequiredVaccineLayout = noRequiredVaccineLayout;
    this.passSpecialIconLayout = passSpecialIconLayout;
    this.ppnLayout = ppnLayout;
    this.qrCodeView = qrCodeView;
    this.rivAvatar = rivAvatar;
    this.rvRequiredVaccines = rvRequiredVaccines;
    this.tvEid = tvEid;
    this.tvEidHint = tvEidHint;
    this.tvKsa = tvKsa;
    this.tvNation = tvNation;
    this.tvPpn = tvPpn;
    this.tvQrcodeDesc = tvQrcodeDesc;
    this.tvQrcodeDesc2 = tvQrcodeDesc2;
    this.tvQrcodeRefreshTime = tvQrcodeRefreshTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same object that was passed to bind, so getRoot() == the bound view.
    return rootView;
  }

  /**
   * The argument must be the inflated root of this layout; passing a child or an unrelated view
   * either fails a lookup or fails the cast.
   */
  @NonNull
  public static LayoutPassContentUserInfoBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that was not found. For
    // example, if eid_layout is absent, id equals R.id.eid_layout when control leaves the block,
    // and the message names that resource.
    int id;
    // Labeled block: each break missingId skips the return and falls through to the throw code, so
    // the normal end of the block is the only way to get a binding.
    missingId: {
      id = R.id.basic_info_layout;
      // findChildViewById searches under rootView for this id and returns null when nothing
      // matches, which triggers the break.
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
      AppCompatImageView ivEidIsShow = ViewBindings.findChildViewById(rootView, id);
      if (ivEidIsShow == null) {
        break missingId;
      }

      id = R.id.iv_exemption;
      AppCompatImageView ivExemption = ViewBindings.findChildViewById(rootView, id);
      if (ivExemption == null) {
        break missingId;
      }

      id = R.id.iv_less_16;
      AppCompatImageView ivLess16 = ViewBindings.findChildViewById(rootView, id);
      if (ivLess16 == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_more_60;
      AppCompatImageView ivMore60 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore60 == null) {
        break missingId;
      }

      id = R.id.iv_ppn_is_show;
      AppCompatImageView ivPpnIsShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPpnIsShow == null) {
        break missingId;
      }

      id = R.id.iv_vaccine_logo;
      AppCompatImageView ivVaccineLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVaccineLogo == null) {
        break missingId;
      }

      id = R.id.iv_visitor;
      AppCompatImageView ivVisitor = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitor == null) {
        break missingId;
      }

      id = R.id.no_required_vaccine_layout;
      LinearLayout noRequiredVaccineLayout = ViewBindings.findChildViewById(rootView, id);
      if (noRequiredVaccineLayout == null) {
        break missingId;
      }

      // The root is not looked up, only cast. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first eleven lookups have passed, and id is not
      // involved in that error.
      ConstraintLayout passContentUserInfo = (ConstraintLayout) rootView;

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

      id = R.id.qr_code_view;
      // findChildViewById is generic, so the type comes from this declaration and is checked by an
      // implicit cast at the assignment.
      QRCodeView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.qr_layout;
      LinearLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_required_vaccines;
      RecyclerView rvRequiredVaccines = ViewBindings.findChildViewById(rootView, id);
      if (rvRequiredVaccines == null) {
        break missingId;
      }

      id = R.id.tv_eid;
      AppCompatTextView tvEid = ViewBindings.findChildViewById(rootView, id);
      if (tvEid == null) {
        break missingId;
      }

      id = R.id.tv_eid_divide;
      AppCompatTextView tvEidDivide = ViewBindings.findChildViewById(rootView, id);
      if (tvEidDivide == null) {
        break missingId;
      }

      id = R.id.tv_eid_hint;
      AppCompatTextView tvEidHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEidHint == null) {
        break missingId;
      }

      id = R.id.tv_ksa;
      AppCompatTextView tvKsa = ViewBindings.findChildViewById(rootView, id);
      if (tvKsa == null) {
        break missingId;
      }

      id = R.id.tv_nation;
      AppCompatTextView tvNation = ViewBindings.findChildViewById(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tv_ppn;
      AppCompatTextView tvPpn = ViewBindings.findChildViewById(rootView, id);
      if (tvPpn == null) {
        break missingId;
      }

      id = R.id.tv_ppn_divide;
      AppCompatTextView tvPpnDivide = ViewBindings.findChildViewById(rootView, id);
      if (tvPpnDivide == null) {
        break missingId;
      }

      id = R.id.tv_ppn_hint;
      AppCompatTextView tvPpnHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPpnHint == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_desc;
      AppCompatTextView tvQrcodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_desc2;
      AppCompatTextView tvQrcodeDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_refresh_time;
      AppCompatTextView tvQrcodeRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeRefreshTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      MediumBoldTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Last lookup. The order of these steps decides which id is reported when several views are
      // missing, because only the first absent one in sequence is named.
      id = R.id.vaccine_label_layout;
      LinearLayout vaccineLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaccineLabelLayout == null) {
        break missingId;
      }

      // passContentUserInfo goes into both the root slot and its own slot, since both refer to the
      // one root view.
      return new LayoutPassContentUserInfoBinding(passContentUserInfo, basicInfoLayout,
          eidLayout, ivEidIsShow, ivExemption, ivLess16, ivLoading, ivMore60, ivPpnIsShow,
          ivVaccineLogo, ivVisitor, noRequiredVaccineLayout, passContentUserInfo,
          passSpecialIconLayout, ppnLayout, qrCodeView, qrLayout, rivAvatar, rvRequiredVaccines,
          tvEid, tvEidDivide, tvEidHint, tvKsa, tvNation, tvPpn, tvPpnDivide, tvPpnHint,
          tvQrcodeDesc, tvQrcodeDesc2, tvQrcodeRefreshTime, tvUserName, vaccineLabelLayout);
    }
    // Reached only by a break. getResourceName turns the int id into its package:type/entry name
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. The exception goes straight to the caller of bind, with the
    // resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
