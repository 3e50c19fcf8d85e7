/*
 * Inflates the add-family-member fragment layout and binds its views into non-null fields under a
 * RelativeLayout root. These cover a segment tab view, the EID, phone and UID inputs with their
 * delete and hint icons, input and success containers, and text views for country code, OK, send
 * OTP, EID, UID and success. inflate looks up twenty-one child ids in a fixed order. The first
 * lookup that yields null leaves the labelled block, and a NullPointerException carrying that id's
 * resource name is thrown. The constructor runs only after every lookup succeeds, and the action
 * bar and top background image must be present but get no fields.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.PowerfulEditText;
import doh.health.mymodule.R;
import doh.health.mymodule.ui.view.CustomSegmentView;

public final class MyFragmentAddFamilyMemberBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomSegmentView csvTab;

  @NonNull
  public final PowerfulEditText edtEid;

  @NonNull
  public final PowerfulEditText edtPhone;

  @NonNull
  public final EditText edtUid;

  /**
   * Delete icons exist for the EID, phone and UID inputs; hint icons exist only for EID and UID.
   */
  @NonNull
  public final ImageView imgEidDelete;

  @NonNull
  public final ImageView imgEidHint;

  @NonNull
  public final ImageView imgPhoneDelete;

  @NonNull
  public final ImageView imgUidDelete;

  @NonNull
  public final ImageView imgUidHint;

  @NonNull
  public final LinearLayout llSucceed;

  @NonNull
  public final RelativeLayout rlEid;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlUid;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final TextView tvEid;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvSendOtp;

  @NonNull
  public final TextView tvSucceed;

  @NonNull
  public final TextView tvUid;

  /**
   * Takes the root plus twenty-one child views. actionbar and topBg are accepted but not assigned,
   * and the other nineteen go into the like-named fields.
   */
  private MyFragmentAddFamilyMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull CustomSegmentView csvTab,
      @NonNull PowerfulEditText edtEid, @NonNull PowerfulEditText edtPhone, @NonNull EditText edtUid,
      @NonNull ImageView imgEidDelete, @NonNull ImageView imgEidHint,
      @NonNull ImageView imgPhoneDelete, @NonNull ImageView imgUidDelete,
      @NonNull ImageView imgUidHint, @NonNull LinearLayout llSucceed, @NonNull RelativeLayout rlEid,
      @NonNull RelativeLayout rlInput, @NonNull RelativeLayout rlUid,
      @NonNull AppCompatImageView topBg, @NonNull AppCompatTextView tvCountryCode,
      @NonNull TextView tvEid, @NonNull AppCompatTextView tvOk, @NonNull AppCompatTextView tvSendOtp,
      @NonNull TextView tvSucceed, @NonNull TextView tvUid) {
    // Each field receives the very view object found by inflate, so changes made through a field
    // act on the live hierarchy.
    this.rootView = rootView;
    this.csvTab = csvTab;
    this.edtEid = edtEid;
    this.edtPhone = edtPhone;
    this.edtUid = edtUid;
    this.imgEidDelete = imgEidDelete;
    this.imgEidHint = imgEidHint;
    this.imgPhoneDelete = imgPhoneDelete;
    this.imgUidDelete = imgUidDelete;
    this.imgUidHint = imgUidHint;
    this.llSucceed = llSucceed;
    this.rlEid = rlEid;
    this.rlInput = rlInput;
    this.rlUid = rlUid;
    this.tvCountryCode = tvCountryCode;
    this.tvEid = tvEid;
    this.tvOk = tvOk;
    this.tvSendOtp = tvSendOtp;
    this.tvSucceed = tvSucceed;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the returned root is unattached and its placement is up to the
    // caller.
    View rootView = inflater.inflate(R.layout.my_fragment_add_family_member, null, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // actionbar is checked first. If it and later views are all absent, the error names
      // actionbar.
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      // Assigning id before each lookup keeps it pointing at the view under test. Swapping those
      // two lines would report the previous view's id.
      id = R.id.csv_tab;
      CustomSegmentView csvTab = ViewBindings.findChildViewById(rootView, id);
      if (csvTab == null) {
        break missingId;
      }

      id = R.id.edt_eid;
      PowerfulEditText edtEid = ViewBindings.findChildViewById(rootView, id);
      if (edtEid == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      PowerfulEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_uid;
      // findChildViewById's generic result is cast to EditText at this assignment, so a view of an
      // unrelated class under edt_uid throws ClassCastException.
      EditText edtUid = ViewBindings.findChildViewById(rootView, id);
      if (edtUid == null) {
        break missingId;
      }

      id = R.id.img_eid_delete;
      ImageView imgEidDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgEidDelete == null) {
        break missingId;
      }

      id = R.id.img_eid_hint;
      ImageView imgEidHint = ViewBindings.findChildViewById(rootView, id);
      if (imgEidHint == null) {
        break missingId;
      }

      id = R.id.img_phone_delete;
      ImageView imgPhoneDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoneDelete == null) {
        break missingId;
      }

      id = R.id.img_uid_delete;
      ImageView imgUidDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgUidDelete == null) {
        break missingId;
      }

      id = R.id.img_uid_hint;
      ImageView imgUidHint = ViewBindings.findChildViewById(rootView, id);
      if (imgUidHint == null) {
        break missingId;
      }

      id = R.id.ll_succeed;
      LinearLayout llSucceed = ViewBindings.findChildViewById(rootView, id);
      if (llSucceed == null) {
        break missingId;
      }

      // rlEid, rlInput and rlUid are all RelativeLayouts, but each comes from its own id, so none
      // is derived from another.
      id = R.id.rl_eid;
      RelativeLayout rlEid = ViewBindings.findChildViewById(rootView, id);
      if (rlEid == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rl_uid;
      RelativeLayout rlUid = ViewBindings.findChildViewById(rootView, id);
      if (rlUid == null) {
        break missingId;
      }

      // topBg must exist for inflate to succeed, even though no field keeps it.
      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_eid;
      TextView tvEid = ViewBindings.findChildViewById(rootView, id);
      if (tvEid == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_send_otp;
      AppCompatTextView tvSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvSendOtp == null) {
        break missingId;
      }

      id = R.id.tv_succeed;
      TextView tvSucceed = ViewBindings.findChildViewById(rootView, id);
      if (tvSucceed == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here. A top view of another type fails with
      // ClassCastException rather than the missing-view error.
      return new MyFragmentAddFamilyMemberBinding((RelativeLayout) rootView, actionbar, csvTab,
          edtEid, edtPhone, edtUid, imgEidDelete, imgEidHint, imgPhoneDelete, imgUidDelete,
          imgUidHint, llSucceed, rlEid, rlInput, rlUid, topBg, tvCountryCode, tvEid, tvOk,
          tvSendOtp, tvSucceed, tvUid);
    }
    // Reached only through a break. getResourceName yields the package:type/entry name, for
    // example one ending in id/tv_uid when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // inflate has no other return path, so callers get either a binding with every field set or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
