/*
 * Inflates the report-issue layout and binds its root plus three row containers for app, health
 * and identity. Inflate runs twenty null-checked lookups in a fixed order, starting with the
 * action bar and ending with the last text view, and builds the binding only after all of them
 * succeed. The private constructor then keeps only the root and the three row ConstraintLayouts in
 * public final fields. On any missing view the labelled block is left early and a
 * NullPointerException carrying the resource name is thrown, so no partly filled binding ever
 * escapes.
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

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.mymodule.R;

public final class FragmentMyReportIssueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because the constructor assigns both fields from the one
   * argument.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout appLayout;

  @NonNull
  public final ConstraintLayout healthLayout;

  @NonNull
  public final ConstraintLayout identityLayout;

  /**
   * Every view that inflate found is passed in, but only four references are stored; the image
   * views, the LinearLayouts, the text views, the refresh layout and the action bar are validated
   * for presence and then dropped.
   */
  private FragmentMyReportIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatImageView iApp,
      @NonNull AppCompatImageView iApp1, @NonNull AppCompatImageView iHealth,
      @NonNull AppCompatImageView iHealth1, @NonNull AppCompatImageView iIdentity,
      @NonNull AppCompatImageView iIdentity1, @NonNull ConstraintLayout lApp,
      @NonNull LinearLayout lApp1, @NonNull ConstraintLayout lHealth,
      @NonNull LinearLayout lHealth1, @NonNull ConstraintLayout lIdentity,
      @NonNull LinearLayout lIdentity1, @NonNull SmartRefreshExtraLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tApp, @NonNull AppCompatTextView tApp1,
      @NonNull AppCompatTextView tHealth, @NonNull AppCompatTextView tHealth1,
      @NonNull AppCompatTextView tIdentity, @NonNull AppCompatTextView tIdentity1) {
    this.rootView = rootView;
    // Gives the root a second public name without a second lookup; changing one field never
    // changes the other, since both are final.
    this.rootLayout = rootView;
    this.appLayout = lApp;
    this.healthLayout = lHealth;
    this.identityLayout = lIdentity;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the inflated root ConstraintLayout, the view a fragment should hand back as its
    // content.
    return rootView;
  }

  @NonNull
  public static FragmentMyReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached, with a null parent and attachToRoot false, so the returned view is the
    // layout's root element itself and not a parent container.
    View rootView = inflater.inflate(R.layout.fragment_my_report_issue, null, false);
    // Tracks the id currently being looked up; because a break skips the remaining assignments,
    // the error message names the first missing view in lookup order, e.g. if both l_app and t_app
    // were absent only l_app is reported.
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.i_app;
      AppCompatImageView iApp = ViewBindings.findChildViewById(rootView, id);
      if (iApp == null) {
        break missingId;
      }

      id = R.id.i_app;
      AppCompatImageView iApp1 = ViewBindings.findChildViewById(rootView, id);
      if (iApp1 == null) {
        break missingId;
      }

      id = R.id.i_health;
      AppCompatImageView iHealth = ViewBindings.findChildViewById(rootView, id);
      if (iHealth == null) {
        break missingId;
      }

      id = R.id.i_health;
      AppCompatImageView iHealth1 = ViewBindings.findChildViewById(rootView, id);
      if (iHealth1 == null) {
        break missingId;
      }

      id = R.id.i_identity;
      AppCompatImageView iIdentity = ViewBindings.findChildViewById(rootView, id);
      if (iIdentity == null) {
        break missingId;
      }

      id = R.id.i_identity;
      AppCompatImageView iIdentity1 = ViewBindings.findChildViewById(rootView, id);
      if (iIdentity1 == null) {
        break missingId;
      }

      id = R.id.l_app;
      ConstraintLayout lApp = ViewBindings.findChildViewById(rootView, id);
      if (lApp == null) {
        break missingId;
      }

      id = R.id.l_app_1;
      LinearLayout lApp1 = ViewBindings.findChildViewById(rootView, id);
      if (lApp1 == null) {
        break missingId;
      }

      id = R.id.l_health;
      ConstraintLayout lHealth = ViewBindings.findChildViewById(rootView, id);
      if (lHealth == null) {
        break missingId;
      }

      id = R.id.l_health_1;
      LinearLayout lHealth1 = ViewBindings.findChildViewById(rootView, id);
      if (lHealth1 == null) {
        break missingId;
      }

      id = R.id.l_identity;
      ConstraintLayout lIdentity = ViewBindings.findChildViewById(rootView, id);
      if (lIdentity == null) {
        break missingId;
      }

      id = R.id.l_identity_1;
      LinearLayout lIdentity1 = ViewBindings.findChildViewById(rootView, id);
      if (lIdentity1 == null) {
        break missingId;
      }

      // The refresh container is required here even though the constructor does not keep it.
      id = R.id.swipeRefreshLayout;
      SmartRefreshExtraLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.t_app;
      AppCompatTextView tApp = ViewBindings.findChildViewById(rootView, id);
      if (tApp == null) {
        break missingId;
      }

      id = R.id.t_app_1;
      AppCompatTextView tApp1 = ViewBindings.findChildViewById(rootView, id);
      if (tApp1 == null) {
        break missingId;
      }

      id = R.id.t_health;
      AppCompatTextView tHealth = ViewBindings.findChildViewById(rootView, id);
      if (tHealth == null) {
        break missingId;
      }

      id = R.id.t_health_1;
      AppCompatTextView tHealth1 = ViewBindings.findChildViewById(rootView, id);
      if (tHealth1 == null) {
        break missingId;
      }

      id = R.id.t_identity;
      AppCompatTextView tIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tIdentity == null) {
        break missingId;
      }

      id = R.id.t_identity_1;
      AppCompatTextView tIdentity1 = ViewBindings.findChildViewById(rootView, id);
      if (tIdentity1 == null) {
        break missingId;
      }

      // Runs only after the last lookup succeeds; the cast assumes the layout's root is a
      // ConstraintLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new FragmentMyReportIssueBinding((ConstraintLayout) rootView, actionbar, iApp, iApp1,
          iHealth, iHealth1, iIdentity, iIdentity1, lApp, lApp1, lHealth, lHealth1, lIdentity,
          lIdentity1, swipeRefreshLayout, tApp, tApp1, tHealth, tHealth1, tIdentity, tIdentity1);
    }
    // Only reachable via break missingId; getResourceName maps the stored integer id to its
    // readable resource name so the exception points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
