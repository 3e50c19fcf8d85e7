/*
 * Binds the fragment_my layout, whose root is a ConstraintLayout. inflate inflates it with no
 * parent and looks up twenty-eight child views by id in a fixed order. Once all are found, it
 * passes them to the private constructor, which keeps the root and seventeen of those views in
 * public final fields, most under names that differ from their ids. The remaining eleven are only
 * checked for presence. A missing id anywhere in the sequence aborts inflate with an exception
 * naming that id.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.image.CircleImageView;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MaxLimitRecyclerView;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.mymodule.R;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id l_lab, not l_lab_test_result; the latter goes to labTestResultLayout.
   */
  @NonNull
  public final LinearLayout labLayout;

  @NonNull
  public final CircleImageView circleImageView;

  /**
   * Holds the image with id i_slogan, while sloganLayout and sloganText hold l_slogan and
   * t_slogan.
   */
  @NonNull
  public final AppCompatImageView slogan;

  /**
   * Holds the image with id iv_add_member.
   */
  @NonNull
  public final AppCompatImageView addMemberIcon;

  /**
   * Holds l_addr_management. The views i_address_management and t_address_management are looked up
   * but not stored, so removing either from the layout still makes inflate throw.
   */
  @NonNull
  public final LinearLayout addressManagementLayout;

  @NonNull
  public final LinearLayout appointmentLayout;

  @NonNull
  public final LinearLayout deviceManagementLayout;

  /**
   * l_family is the only RelativeLayout among these containers; the layout must declare it as
   * RelativeLayout or a subclass, or its lookup throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout familyLayout;

  @NonNull
  public final LinearLayout labTestResultLayout;

  /**
   * Keeps its id-derived name l_name, unlike most fields here; nameText holds t_name.
   */
  @NonNull
  public final LinearLayout lName;

  @NonNull
  public final LinearLayoutCompat sloganLayout;

  /**
   * Holds rv_family_members typed as MaxLimitRecyclerView, so the layout must use that class or a
   * subclass for this id.
   */
  @NonNull
  public final MaxLimitRecyclerView familyMembersRecyclerView;

  /**
   * Holds smart_refresh under its id-derived name.
   */
  @NonNull
  public final SmartRefreshExtraLayout smartRefresh;

  /**
   * appointmentText and labResultText hold t_appointment and t_lab_result, both
   * MediumBoldTextView.
   */
  @NonNull
  public final MediumBoldTextView appointmentText;

  @NonNull
  public final MediumBoldTextView labResultText;

  /**
   * nameText and sloganText hold t_name and t_slogan as AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView sloganText;

  /**
   * Receives the root plus all twenty-eight looked-up views in lookup order. Eleven parameters,
   * among them actionbar, lManagement, llMembersViewAll, topBg and topBg1, are not assigned to any
   * field. Many neighbouring parameters share a type, so swapping arguments at the call in inflate
   * would compile while putting views in the wrong fields.
   */
  private FragmentMyBinding(@NonNull ConstraintLayout rootView, @NonNull ALBaseActionBar actionbar,
      @NonNull CircleImageView circleImageView, @NonNull TextView iAddressManagement,
      @NonNull AppCompatTextView iDevicesManagement, @NonNull TextView iFamilyMembers,
      @NonNull AppCompatImageView iSlogan, @NonNull AppCompatImageView ivAddMember,
      @NonNull LinearLayout lAddrManagement, @NonNull LinearLayout lAppointment,
      @NonNull LinearLayout lDeviceManagement, @NonNull RelativeLayout lFamily,
      @NonNull LinearLayout lLab, @NonNull LinearLayout lLabTestResult,
      @NonNull LinearLayout lManagement, @NonNull LinearLayout lName,
      @NonNull LinearLayoutCompat lSlogan, @NonNull LinearLayout llMembersViewAll,
      @NonNull MaxLimitRecyclerView rvFamilyMembers, @NonNull SmartRefreshExtraLayout smartRefresh,
      @NonNull TextView tAddressManagement, @NonNull MediumBoldTextView tAppointment,
      @NonNull AppCompatTextView tDevicesManagement, @NonNull TextView tFamilyMembers,
      @NonNull MediumBoldTextView tLabResult, @NonNull AppCompatTextView tName,
      @NonNull AppCompatTextView tSlogan, @NonNull AppCompatTextView topBg,
      @NonNull AppCompatImageView topBg1) {
    // Field names map from parameters rather than ids here; for example, labLayout takes lLab and
    // appointmentLayout takes lAppointment.
    this.rootView = rootView;
    this.labLayout = lLab;
    this.circleImageView = circleImageView;
    this.slogan = iSlogan;
    this.addMemberIcon = ivAddMember;
    this.addressManagementLayout = lAddrManagement;
    this.appointmentLayout = lAppointment;
    this.deviceManagementLayout = lDeviceManagement;
    this.familyLayout = lFamily;
    this.labTestResultLayout = lLabTestResult;
    this.lName = lName;
    this.sloganLayout = lSlogan;
    this.familyMembersRecyclerView = rvFamilyMembers;
    this.smartRefresh = smartRefresh;
    this.appointmentText = tAppointment;
    this.labResultText = tLabResult;
    this.nameText = tName;
    this.sloganText = tSlogan;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the returned root detached until a host adds it, so the root's
    // layout_ attributes apply only then.
    View rootView = inflater.inflate(R.layout.fragment_my, null, false);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so the earliest absent id in this
      // sequence is the one reported.
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.i_address_management;
      TextView iAddressManagement = ViewBindings.findChildViewById(rootView, id);
      if (iAddressManagement == null) {
        break missingId;
      }

      id = R.id.i_devices_management;
      AppCompatTextView iDevicesManagement = ViewBindings.findChildViewById(rootView, id);
      if (iDevicesManagement == null) {
        break missingId;
      }

      id = R.id.i_family_members;
      TextView iFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (iFamilyMembers == null) {
        break missingId;
      }

      id = R.id.i_slogan;
      AppCompatImageView iSlogan = ViewBindings.findChildViewById(rootView, id);
      if (iSlogan == null) {
        break missingId;
      }

      id = R.id.iv_add_member;
      AppCompatImageView ivAddMember = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMember == null) {
        break missingId;
      }

      id = R.id.l_addr_management;
      LinearLayout lAddrManagement = ViewBindings.findChildViewById(rootView, id);
      if (lAddrManagement == null) {
        break missingId;
      }

      id = R.id.l_appointment;
      LinearLayout lAppointment = ViewBindings.findChildViewById(rootView, id);
      if (lAppointment == null) {
        break missingId;
      }

      id = R.id.l_device_management;
      LinearLayout lDeviceManagement = ViewBindings.findChildViewById(rootView, id);
      if (lDeviceManagement == null) {
        break missingId;
      }

      id = R.id.l_family;
      RelativeLayout lFamily = ViewBindings.findChildViewById(rootView, id);
      if (lFamily == null) {
        break missingId;
      }

      id = R.id.l_lab;
      LinearLayout lLab = ViewBindings.findChildViewById(rootView, id);
      if (lLab == null) {
        break missingId;
      }

      id = R.id.l_lab_test_result;
      LinearLayout lLabTestResult = ViewBindings.findChildViewById(rootView, id);
      if (lLabTestResult == null) {
        break missingId;
      }

      id = R.id.l_management;
      LinearLayout lManagement = ViewBindings.findChildViewById(rootView, id);
      if (lManagement == null) {
        break missingId;
      }

      id = R.id.l_name;
      LinearLayout lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      id = R.id.l_slogan;
      LinearLayoutCompat lSlogan = ViewBindings.findChildViewById(rootView, id);
      if (lSlogan == null) {
        break missingId;
      }

      id = R.id.ll_members_view_all;
      LinearLayout llMembersViewAll = ViewBindings.findChildViewById(rootView, id);
      if (llMembersViewAll == null) {
        break missingId;
      }

      id = R.id.rv_family_members;
      MaxLimitRecyclerView rvFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvFamilyMembers == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshExtraLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.t_address_management;
      TextView tAddressManagement = ViewBindings.findChildViewById(rootView, id);
      if (tAddressManagement == null) {
        break missingId;
      }

      id = R.id.t_appointment;
      MediumBoldTextView tAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tAppointment == null) {
        break missingId;
      }

      id = R.id.t_devices_management;
      AppCompatTextView tDevicesManagement = ViewBindings.findChildViewById(rootView, id);
      if (tDevicesManagement == null) {
        break missingId;
      }

      id = R.id.t_family_members;
      TextView tFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (tFamilyMembers == null) {
        break missingId;
      }

      id = R.id.t_lab_result;
      MediumBoldTextView tLabResult = ViewBindings.findChildViewById(rootView, id);
      if (tLabResult == null) {
        break missingId;
      }

      id = R.id.t_name;
      AppCompatTextView tName = ViewBindings.findChildViewById(rootView, id);
      if (tName == null) {
        break missingId;
      }

      id = R.id.t_slogan;
      AppCompatTextView tSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tSlogan == null) {
        break missingId;
      }

      id = R.id.top_bg;
      // top_bg is looked up as an AppCompatTextView, while top_bg1 is an AppCompatImageView. The
      // generic lookup is cast to the local's type, so a layout view of an incompatible class
      // throws a ClassCastException here.
      AppCompatTextView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_bg1;
      AppCompatImageView topBg1 = ViewBindings.findChildViewById(rootView, id);
      if (topBg1 == null) {
        break missingId;
      }

      // The cast requires the fragment_my root to be a ConstraintLayout; it runs only after all
      // twenty-eight lookups succeed.
      return new FragmentMyBinding((ConstraintLayout) rootView, actionbar, circleImageView,
          iAddressManagement, iDevicesManagement, iFamilyMembers, iSlogan, ivAddMember,
          lAddrManagement, lAppointment, lDeviceManagement, lFamily, lLab, lLabTestResult,
          lManagement, lName, lSlogan, llMembersViewAll, rvFamilyMembers, smartRefresh,
          tAddressManagement, tAppointment, tDevicesManagement, tFamilyMembers, tLabResult, tName,
          tSlogan, topBg, topBg1);
    }
    // Example: if every view up to l_family exists but l_lab is absent, id equals R.id.l_lab here
    // and the message carries its resource name. Any later absent ids go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
