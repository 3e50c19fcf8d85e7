/*
 * Inflates the security-settings layout and exposes its root, three row layouts and one text view.
 * The static inflate method checks thirteen child ids one after another, from the action bar to
 * the last text view. The private constructor is called only when none is missing and keeps five
 * of the found views in public final fields. A null result at any step jumps past the constructor
 * call to code that throws a NullPointerException naming the absent resource, so callers never see
 * a binding with unset fields.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.mymodule.R;

public final class FragmentMySecuritySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deleteAccountLayout;

  @NonNull
  public final ConstraintLayout numLayout;

  @NonNull
  public final ConstraintLayout passLayout;

  @NonNull
  public final AppCompatTextView numText;

  /**
   * Private and fed only by inflate, so every argument is already known to be non-null; of the
   * thirteen child views passed in, four are stored.
   */
  private FragmentMySecuritySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatImageView iDeleteAction,
      @NonNull AppCompatImageView iNumAction, @NonNull AppCompatImageView iPassAction,
      @NonNull ConstraintLayout lDeleteAccount, @NonNull ConstraintLayout lNum,
      @NonNull ConstraintLayout lPass, @NonNull SmartRefreshExtraLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tDeleteAccount, @NonNull AppCompatTextView tNum,
      @NonNull AppCompatTextView tNumContent, @NonNull AppCompatTextView tPass) {
    this.rootView = rootView;
    this.deleteAccountLayout = lDeleteAccount;
    this.numLayout = lNum;
    this.passLayout = lPass;
    // numText is taken from t_num_content, not from t_num, so the public field refers to that
    // content text view.
    this.numText = tNumContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the inflated ConstraintLayout root rather than any of the row layouts.
    return rootView;
  }

  @NonNull
  public static FragmentMySecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false yields the layout's root view, detached, for
    // the caller to place.
    View rootView = inflater.inflate(R.layout.fragment_my_security_setting, null, false);
    // Updated before each lookup so that the error path after a break knows which id was missing;
    // with several absent views only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.i_delete_action;
      AppCompatImageView iDeleteAction = ViewBindings.findChildViewById(rootView, id);
      if (iDeleteAction == null) {
        break missingId;
      }

      id = R.id.i_num_action;
      AppCompatImageView iNumAction = ViewBindings.findChildViewById(rootView, id);
      if (iNumAction == null) {
        break missingId;
      }

      id = R.id.i_pass_action;
      AppCompatImageView iPassAction = ViewBindings.findChildViewById(rootView, id);
      if (iPassAction == null) {
        break missingId;
      }

      id = R.id.l_delete_account;
      ConstraintLayout lDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (lDeleteAccount == null) {
        break missingId;
      }

      id = R.id.l_num;
      ConstraintLayout lNum = ViewBindings.findChildViewById(rootView, id);
      if (lNum == null) {
        break missingId;
      }

      id = R.id.l_pass;
      ConstraintLayout lPass = ViewBindings.findChildViewById(rootView, id);
      if (lPass == null) {
        break missingId;
      }

      // Required to be present although the constructor discards it after the check.
      id = R.id.swipeRefreshLayout;
      SmartRefreshExtraLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.t_delete_account;
      AppCompatTextView tDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tDeleteAccount == null) {
        break missingId;
      }

      id = R.id.t_num;
      AppCompatTextView tNum = ViewBindings.findChildViewById(rootView, id);
      if (tNum == null) {
        break missingId;
      }

      id = R.id.t_num_content;
      AppCompatTextView tNumContent = ViewBindings.findChildViewById(rootView, id);
      if (tNumContent == null) {
        break missingId;
      }

      id = R.id.t_pass;
      AppCompatTextView tPass = ViewBindings.findChildViewById(rootView, id);
      if (tPass == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be that type or
      // this line throws ClassCastException.
      return new FragmentMySecuritySettingBinding((ConstraintLayout) rootView, actionbar,
          iDeleteAction, iNumAction, iPassAction, lDeleteAccount, lNum, lPass, swipeRefreshLayout,
          tDeleteAccount, tNum, tNumContent, tPass);
    }
    // Executed only when a lookup broke out of the block; the id left in id is converted to its
    // resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
