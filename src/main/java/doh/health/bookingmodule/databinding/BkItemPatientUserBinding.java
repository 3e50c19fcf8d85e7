/*
 * Binds a patient-user row rooted in a LinearLayout, exposing its avatar and check images and its
 * age, birthday, eid, name and verify texts as final fields. bind resolves the children one by one
 * in a fixed order and throws on the first one missing, reporting its resource name. The root
 * itself fills two fields, rootView and contentLayout, so both name the same LinearLayout object.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;
import doh.health.bookingmodule.R;

public final class BkItemPatientUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView imgAvatar;

  @NonNull
  public final ImageView imgCheck;

  /**
   * Refers to the same object as rootView, since bind passes the root for both parameters.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayValue;

  @NonNull
  public final TextView tvEidDivide;

  @NonNull
  public final TextView tvEidHint;

  @NonNull
  public final TextView tvEidValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnverify;

  @NonNull
  public final TextView tvVerify;

  @NonNull
  public final TextView tvVerifyHint;

  /**
   * Stores every argument in its same-named field; rootView and contentLayout receive the same
   * LinearLayout from bind.
   */
  private BkItemPatientUserBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView imgAvatar, @NonNull ImageView imgCheck,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvAge, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayValue, @NonNull TextView tvEidDivide,
      @NonNull TextView tvEidHint, @NonNull TextView tvEidValue, @NonNull TextView tvName,
      @NonNull TextView tvUnverify, @NonNull TextView tvVerify, @NonNull TextView tvVerifyHint) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgCheck = imgCheck;
    this.contentLayout = contentLayout;
    this.tvAge = tvAge;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayValue = tvBirthdayValue;
    this.tvEidDivide = tvEidDivide;
    this.tvEidHint = tvEidHint;
    this.tvEidValue = tvEidValue;
    this.tvName = tvName;
    this.tvUnverify = tvUnverify;
    this.tvVerify = tvVerify;
    this.tvVerifyHint = tvVerifyHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a LinearLayout root; the cast happens right after the img_check lookup, so a root of
   * another type throws ClassCastException before any text view is searched.
   */
  @NonNull
  public static BkItemPatientUserBinding bind(@NonNull View rootView) {
    // Holds the ID being searched; it is set before each findChildViewById call so that, after a
    // break, it identifies the missing child.
    int id;
    // Any failed lookup breaks out of this block to the throw below, skipping the remaining
    // lookups.
    missingId: {
      id = R.id.img_avatar;
      RoundCornerImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      // Not looked up by ID: the root view itself is the content layout, so no null check is
      // needed.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_value;
      TextView tvBirthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayValue == null) {
        break missingId;
      }

      id = R.id.tv_eid_divide;
      TextView tvEidDivide = ViewBindings.findChildViewById(rootView, id);
      if (tvEidDivide == null) {
        break missingId;
      }

      id = R.id.tv_eid_hint;
      TextView tvEidHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEidHint == null) {
        break missingId;
      }

      id = R.id.tv_eid_value;
      TextView tvEidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEidValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unverify;
      TextView tvUnverify = ViewBindings.findChildViewById(rootView, id);
      if (tvUnverify == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // Last required child; once it is found, every field value is available and the constructor
      // runs.
      id = R.id.tv_verify_hint;
      TextView tvVerifyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyHint == null) {
        break missingId;
      }

      // contentLayout is passed twice, first as the root and then as the content layout, which is
      // why both fields point to one view.
      return new BkItemPatientUserBinding(contentLayout, imgAvatar, imgCheck, contentLayout, tvAge,
          tvBirthday, tvBirthdayValue, tvEidDivide, tvEidHint, tvEidValue, tvName,
          tvUnverify, tvVerify, tvVerifyHint);
    }
    // Reached only via break; maps the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
