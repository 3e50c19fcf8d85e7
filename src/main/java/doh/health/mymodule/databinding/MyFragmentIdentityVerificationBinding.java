/*
 * Gives typed access to the views of the identity-verification layout, so callers read fields
 * instead of searching the tree by id each time. inflate builds the view tree without a parent and
 * looks up each required child by id in a fixed order. It then either returns a binding holding
 * those views or throws, naming the first id it could not find. The private constructor is reached
 * only through inflate and sets every field once, so a binding never changes after it is built.
 * getRoot hands the top-level RelativeLayout to the caller, who must attach it somewhere.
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

public final class MyFragmentIdentityVerificationBinding implements ViewBinding {
  /**
   * Top of the inflated tree. inflate casts it, so the layout's root element must be a
   * RelativeLayout or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Every view field is non-null once a binding exists, because inflate throws before calling the
   * constructor if any lookup returns null, so callers need no null checks.
   */
  @NonNull
  public final CustomSegmentView csvTab;

  @NonNull
  public final PowerfulEditText edtEid;

  @NonNull
  public final EditText edtPassport;

  @NonNull
  public final PowerfulEditText edtPhone;

  @NonNull
  public final EditText edtUid;

  @NonNull
  public final ImageView imgEidDelete;

  @NonNull
  public final ImageView imgEidHint;

  @NonNull
  public final ImageView imgPassportDelete;

  @NonNull
  public final ImageView imgPassportHint;

  @NonNull
  public final ImageView imgPhoneDelete;

  @NonNull
  public final ImageView imgUidDelete;

  @NonNull
  public final ImageView imgUidHint;

  @NonNull
  public final LinearLayout llUae;

  @NonNull
  public final LinearLayout llUaeParent;

  @NonNull
  public final RelativeLayout rlEid;

  @NonNull
  public final RelativeLayout rlPassport;

  @NonNull
  public final RelativeLayout rlUid;

  @NonNull
  public final TextView tvChangeNumber;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvSegment;

  @NonNull
  public final TextView tvSegment2;

  @NonNull
  public final AppCompatTextView tvVerify;

  /**
   * Arguments are matched by position, and runs of parameters share a type (ImageView,
   * RelativeLayout, TextView). Swapping two of them in the call from inflate still compiles but
   * wires the wrong view into a field.
   */
  private MyFragmentIdentityVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull CustomSegmentView csvTab,
      @NonNull PowerfulEditText edtEid, @NonNull EditText edtPassport,
      @NonNull PowerfulEditText edtPhone, @NonNull EditText edtUid,
      @NonNull ImageView imgEidDelete, @NonNull ImageView imgEidHint,
      @NonNull ImageView imgPassportDelete, @NonNull ImageView imgPassportHint,
      @NonNull ImageView imgPhoneDelete, @NonNull ImageView imgUidDelete,
      @NonNull ImageView imgUidHint, @NonNull LinearLayout llUae, @NonNull LinearLayout llUaeParent,
      @NonNull RelativeLayout rlEid, @NonNull RelativeLayout rlInput,
      @NonNull RelativeLayout rlPassport, @NonNull RelativeLayout rlUid,
      @NonNull AppCompatImageView topBg, @NonNull TextView tvChangeNumber,
      @NonNull AppCompatTextView tvCountryCode, @NonNull TextView tvNation,
      @NonNull TextView tvSegment, @NonNull TextView tvSegment2,
      @NonNull AppCompatTextView tvVerify) {
    this.rootView = rootView;
    this.csvTab = csvTab;
    this.edtEid = edtEid;
    this.edtPassport = edtPassport;
    this.edtPhone = edtPhone;
    this.edtUid = edtUid;
    this.imgEidDelete = imgEidDelete;
    this.imgEidHint = imgEidHint;
    this.imgPassportDelete = imgPassportDelete;
    this.imgPassportHint = imgPassportHint;
    this.imgPhoneDelete = imgPhoneDelete;
    this.imgUidDelete = imgUidDelete;
    this.imgUidHint = imgUidHint;
    this.llUae = llUae;
    this.llUaeParent = llUaeParent;
    this.rlEid = rlEid;
    this.rlPassport = rlPassport;
    this.rlUid = rlUid;
    this.tvChangeNumber = tvChangeNumber;
    this.tvCountryCode = tvCountryCode;
    this.tvNation = tvNation;
    this.tvSegment = tvSegment;
    this.tvSegment2 = tvSegment2;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same RelativeLayout on every call; no views are created here.
    return rootView;
  }

  @NonNull
  public static MyFragmentIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns an unattached tree, and this call does not
    // turn the root element's layout_ attributes into LayoutParams. Each call builds a fresh tree.
    View rootView = inflater.inflate(R.layout.my_fragment_identity_verification, null, false);
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break jumps over the return straight to the error path below, with id still holding the
    // value assigned just before the failed lookup. For example, if edt_phone is absent, id equals
    // R.id.edt_phone at the break and the exception names that id.
    missingId: {
      // The order of lookups decides which id is reported when several are absent: only the first
      // one in this sequence is named.
      id = R.id.actionbar;
      // findChildViewById searches the descendants of rootView and yields null when none has the
      // id. The generic result is cast on assignment, so a view of another class under this id
      // causes a ClassCastException here instead of the missing-view error.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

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

      id = R.id.edt_passport;
      EditText edtPassport = ViewBindings.findChildViewById(rootView, id);
      if (edtPassport == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      PowerfulEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_uid;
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

      id = R.id.img_passport_delete;
      ImageView imgPassportDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgPassportDelete == null) {
        break missingId;
      }

      id = R.id.img_passport_hint;
      ImageView imgPassportHint = ViewBindings.findChildViewById(rootView, id);
      if (imgPassportHint == null) {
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

      id = R.id.ll_uae;
      LinearLayout llUae = ViewBindings.findChildViewById(rootView, id);
      if (llUae == null) {
        break missingId;
      }

      id = R.id.ll_uae_parent;
      LinearLayout llUaeParent = ViewBindings.findChildViewById(rootView, id);
      if (llUaeParent == null) {
        break missingId;
      }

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

      id = R.id.rl_passport;
      RelativeLayout rlPassport = ViewBindings.findChildViewById(rootView, id);
      if (rlPassport == null) {
        break missingId;
      }

      id = R.id.rl_uid;
      RelativeLayout rlUid = ViewBindings.findChildViewById(rootView, id);
      if (rlUid == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_change_number;
      TextView tvChangeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNumber == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_nation;
      TextView tvNation = ViewBindings.findChildViewById(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tv_segment;
      TextView tvSegment = ViewBindings.findChildViewById(rootView, id);
      if (tvSegment == null) {
        break missingId;
      }

      id = R.id.tv_segment2;
      TextView tvSegment2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSegment2 == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      AppCompatTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires a RelativeLayout root, and the
      // argument order must match the constructor's parameter list exactly.
      return new MyFragmentIdentityVerificationBinding((RelativeLayout) rootView, actionbar,
          csvTab, edtEid, edtPassport, edtPhone, edtUid, imgEidDelete, imgEidHint,
          imgPassportDelete, imgPassportHint, imgPhoneDelete, imgUidDelete, imgUidHint, llUae,
          llUaeParent, rlEid, rlInput, rlPassport, rlUid, topBg, tvChangeNumber, tvCountryCode,
          tvNation, tvSegment, tvSegment2, tvVerify);
    }
    // getResourceName gives the full resource name (package, type and entry), such as a name
    // ending in "id/edt_phone", so the message identifies the absent layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding. The exception type is
    // NullPointerException even though no null is dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
