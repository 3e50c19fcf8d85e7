/*
 * Inflates a fragment layout and requires eight child views by ID. It keeps the root, the l_health
 * container, a nested empty-state binding and two text views as fields. The empty-state child is
 * an included layout, so inflate wraps it with LayoutEmptyBinding.bind and exposes that binding
 * instead of the raw view. A missing child aborts inflate with a NullPointerException naming the
 * first absent ID.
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

import doh.health.baselib.databinding.LayoutEmptyBinding;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.mymodule.R;

public final class FragmentDataSyncNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout healthLayout;

  /**
   * This is a nested binding, not a View; reach the included layout's root through its own
   * getRoot.
   */
  @NonNull
  public final LayoutEmptyBinding noDataLayout;

  @NonNull
  public final MediumBoldTextView syncText;

  @NonNull
  public final AppCompatTextView dataSyncText;

  /**
   * The eight views after the root arrive in the order inflate looks them up. actionbar,
   * healthIcon, ivHealth and tHealth are checked for presence only and are not stored.
   */
  private FragmentDataSyncNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatImageView healthIcon,
      @NonNull AppCompatImageView ivHealth, @NonNull ConstraintLayout healthLayout,
      @NonNull LayoutEmptyBinding noDataLayout, @NonNull MediumBoldTextView tHealth,
      @NonNull MediumBoldTextView syncText, @NonNull AppCompatTextView dataSyncText) {
    this.rootView = rootView;
    this.healthLayout = healthLayout;
    this.noDataLayout = noDataLayout;
    this.syncText = syncText;
    this.dataSyncText = dataSyncText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataSyncNewBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_data_sync_new, null, false);
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      // The view with ID i_health_action is held in the local healthIcon, which is not kept after
      // construction.
      id = R.id.i_health_action;
      AppCompatImageView healthIcon = ViewBindings.findChildViewById(rootView, id);
      if (healthIcon == null) {
        break missingId;
      }

      id = R.id.iv_health;
      AppCompatImageView ivHealth = ViewBindings.findChildViewById(rootView, id);
      if (ivHealth == null) {
        break missingId;
      }

      id = R.id.l_health;
      ConstraintLayout healthLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthLayout == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // bind runs before t_health, t_sync and tv_data_sync are checked, so a later missing view
      // still throws after this nested binding has been built.
      LayoutEmptyBinding binding_noDataLayout = LayoutEmptyBinding.bind(noDataLayout);

      id = R.id.t_health;
      MediumBoldTextView tHealth = ViewBindings.findChildViewById(rootView, id);
      if (tHealth == null) {
        break missingId;
      }

      // t_sync and tv_data_sync become syncText and dataSyncText. The first is a
      // MediumBoldTextView and the second an AppCompatTextView, so the two fields have different
      // types.
      id = R.id.t_sync;
      MediumBoldTextView syncText = ViewBindings.findChildViewById(rootView, id);
      if (syncText == null) {
        break missingId;
      }

      id = R.id.tv_data_sync;
      AppCompatTextView dataSyncText = ViewBindings.findChildViewById(rootView, id);
      if (dataSyncText == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root element, matching the type of the rootView
      // field.
      return new FragmentDataSyncNewBinding((ConstraintLayout) rootView, actionbar, healthIcon,
          ivHealth, healthLayout, binding_noDataLayout, tHealth, syncText, dataSyncText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
