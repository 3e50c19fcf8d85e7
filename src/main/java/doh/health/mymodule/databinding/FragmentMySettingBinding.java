/*
 * Inflates the settings-menu layout and binds its root, seven row ConstraintLayouts and the
 * refresh container. Inflate checks twenty-two child ids in sequence, action bar first, then
 * images, rows, the refresh layout and texts. It builds the binding only when every lookup
 * succeeds; the private constructor keeps nine of these views plus the root in public final
 * fields. A missing view breaks out of the labelled block and leads to a NullPointerException
 * whose message carries the resource name of the first absent id. A caller therefore either gets
 * every field set or gets no binding.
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

public final class FragmentMySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Aliases rootView: the constructor assigns both from the same parameter, so they always refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout aboutLayout;

  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final ConstraintLayout logoutLayout;

  @NonNull
  public final ConstraintLayout notificationLayout;

  @NonNull
  public final ConstraintLayout policyLayout;

  @NonNull
  public final ConstraintLayout reportLayout;

  @NonNull
  public final ConstraintLayout securityLayout;

  /**
   * Unlike the other binding classes in this package, this one keeps the SmartRefreshExtraLayout,
   * so callers can reach the refresh container directly.
   */
  @NonNull
  public final SmartRefreshExtraLayout refreshLayout;

  /**
   * Called only from inflate after all twenty-two lookups pass; the action bar, the six image
   * views and the seven text views are checked for presence but not stored in fields.
   */
  private FragmentMySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatImageView iAbout,
      @NonNull AppCompatImageView iLanguage, @NonNull AppCompatImageView iNotification,
      @NonNull AppCompatImageView iPolicy, @NonNull AppCompatImageView iReport,
      @NonNull AppCompatImageView iSecurity, @NonNull ConstraintLayout lAbout,
      @NonNull ConstraintLayout lLanguage, @NonNull ConstraintLayout lLogout,
      @NonNull ConstraintLayout lNotification, @NonNull ConstraintLayout lPolicy,
      @NonNull ConstraintLayout lReport, @NonNull ConstraintLayout lSecurity,
      @NonNull SmartRefreshExtraLayout swipeRefreshLayout, @NonNull AppCompatTextView tAbout,
      @NonNull AppCompatTextView tLanguage, @NonNull AppCompatTextView tLogout,
      @NonNull AppCompatTextView tNotification, @NonNull AppCompatTextView tPolicy,
      @NonNull AppCompatTextView tReport, @NonNull AppCompatTextView tSecurity) {
    this.rootView = rootView;
    // Gives the root view a second public name; no extra view lookup is involved.
    this.rootLayout = rootView;
    this.aboutLayout = lAbout;
    this.languageLayout = lLanguage;
    this.logoutLayout = lLogout;
    this.notificationLayout = lNotification;
    this.policyLayout = lPolicy;
    this.reportLayout = lReport;
    this.securityLayout = lSecurity;
    // The constructor parameter is named after the swipeRefreshLayout id, but the public field is
    // refreshLayout, so callers use that name.
    this.refreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the detached root created in inflate; it is the view to return from a fragment's
    // view creation.
    return rootView;
  }

  @NonNull
  public static FragmentMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root element
    // rather than attaching it anywhere.
    View rootView = inflater.inflate(R.layout.fragment_my_setting, null, false);
    // Kept outside the labelled block so the error path after it can still read the last id tried;
    // it is set immediately before each lookup for exactly that reason.
    int id;
    // Each failed lookup uses break missingId to skip the remaining checks and the constructor
    // call; the order fixes which id gets reported, e.g. a layout lacking both l_logout and
    // t_logout reports l_logout, since the row checks run before the text checks.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.i_about;
      AppCompatImageView iAbout = ViewBindings.findChildViewById(rootView, id);
      if (iAbout == null) {
        break missingId;
      }

      id = R.id.i_language;
      AppCompatImageView iLanguage = ViewBindings.findChildViewById(rootView, id);
      if (iLanguage == null) {
        break missingId;
      }

      id = R.id.i_notification;
      AppCompatImageView iNotification = ViewBindings.findChildViewById(rootView, id);
      if (iNotification == null) {
        break missingId;
      }

      id = R.id.i_policy;
      AppCompatImageView iPolicy = ViewBindings.findChildViewById(rootView, id);
      if (iPolicy == null) {
        break missingId;
      }

      id = R.id.i_report;
      AppCompatImageView iReport = ViewBindings.findChildViewById(rootView, id);
      if (iReport == null) {
        break missingId;
      }

      id = R.id.i_security;
      AppCompatImageView iSecurity = ViewBindings.findChildViewById(rootView, id);
      if (iSecurity == null) {
        break missingId;
      }

      id = R.id.l_about;
      ConstraintLayout lAbout = ViewBindings.findChildViewById(rootView, id);
      if (lAbout == null) {
        break missingId;
      }

      id = R.id.l_language;
      ConstraintLayout lLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lLanguage == null) {
        break missingId;
      }

      id = R.id.l_logout;
      ConstraintLayout lLogout = ViewBindings.findChildViewById(rootView, id);
      if (lLogout == null) {
        break missingId;
      }

      id = R.id.l_notification;
      ConstraintLayout lNotification = ViewBindings.findChildViewById(rootView, id);
      if (lNotification == null) {
        break missingId;
      }

      id = R.id.l_policy;
      ConstraintLayout lPolicy = ViewBindings.findChildViewById(rootView, id);
      if (lPolicy == null) {
        break missingId;
      }

      id = R.id.l_report;
      ConstraintLayout lReport = ViewBindings.findChildViewById(rootView, id);
      if (lReport == null) {
        break missingId;
      }

      id = R.id.l_security;
      ConstraintLayout lSecurity = ViewBindings.findChildViewById(rootView, id);
      if (lSecurity == null) {
        break missingId;
      }

      // The refresh container is looked up after the seven rows and before the seven texts; it is
      // the only view checked here besides the root and rows that the binding keeps.
      id = R.id.swipeRefreshLayout;
      SmartRefreshExtraLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.t_about;
      AppCompatTextView tAbout = ViewBindings.findChildViewById(rootView, id);
      if (tAbout == null) {
        break missingId;
      }

      id = R.id.t_language;
      AppCompatTextView tLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tLanguage == null) {
        break missingId;
      }

      id = R.id.t_logout;
      AppCompatTextView tLogout = ViewBindings.findChildViewById(rootView, id);
      if (tLogout == null) {
        break missingId;
      }

      id = R.id.t_notification;
      AppCompatTextView tNotification = ViewBindings.findChildViewById(rootView, id);
      if (tNotification == null) {
        break missingId;
      }

      id = R.id.t_policy;
      AppCompatTextView tPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tPolicy == null) {
        break missingId;
      }

      id = R.id.t_report;
      AppCompatTextView tReport = ViewBindings.findChildViewById(rootView, id);
      if (tReport == null) {
        break missingId;
      }

      id = R.id.t_security;
      AppCompatTextView tSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tSecurity == null) {
        break missingId;
      }

      // Reached only when no view is missing; the cast requires the inflated root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown here.
      return new FragmentMySettingBinding((ConstraintLayout) rootView, actionbar, iAbout, iLanguage,
          iNotification, iPolicy, iReport, iSecurity, lAbout, lLanguage, lLogout, lNotification,
          lPolicy, lReport, lSecurity, swipeRefreshLayout, tAbout, tLanguage, tLogout,
          tNotification, tPolicy, tReport, tSecurity);
    }
    // Only reached through a break; getResourceName turns the failing integer id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
