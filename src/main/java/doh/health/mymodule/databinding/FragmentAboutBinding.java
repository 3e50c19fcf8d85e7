/*
 * Inflates one fragment layout, then confirms that fifteen child views exist by ID before it
 * builds the binding. The first lookup that returns null ends inflate with a NullPointerException
 * naming that ID's resource. Of the fifteen, only the refresh layout and two text views are kept
 * as fields beside the root, so they are the only children other code can reach. The constructor
 * is private, so inflate is the only way to get an instance.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.mymodule.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView textT10;

  @NonNull
  public final AppCompatTextView textT3;

  /**
   * Receives the root and then fifteen children in the same order inflate looks them up. Every
   * parameter except refreshLayout, textT10 and textT3 is checked for presence by inflate and then
   * discarded here.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatImageView iconI1,
      @NonNull AppCompatImageView iconI2, @NonNull AppCompatImageView iconI5,
      @NonNull AppCompatImageView iconI7, @NonNull AppCompatImageView iconI8,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView textT10,
      @NonNull AppCompatTextView textT11, @NonNull AppCompatTextView textT12,
      @NonNull AppCompatTextView textT3, @NonNull AppCompatTextView textT4,
      @NonNull AppCompatTextView textT6, @NonNull AppCompatTextView textT9,
      @NonNull AppCompatImageView topBg) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.textT10 = textT10;
    this.textT3 = textT3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's own root comes back detached. Layout
    // attributes on that root that need a parent are not applied, and the caller must add getRoot
    // to a container itself.
    View rootView = inflater.inflate(R.layout.fragment_about, null, false);
    // id always holds the ID of the lookup in progress, so when a check fails it still names the
    // view that was missing.
    int id;
    // Labeled block: each break skips the return and falls through to the error path below.
    // Reaching the return means all fifteen lookups found a view.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.i_1;
      AppCompatImageView iconI1 = ViewBindings.findChildViewById(rootView, id);
      if (iconI1 == null) {
        break missingId;
      }

      id = R.id.i_2;
      AppCompatImageView iconI2 = ViewBindings.findChildViewById(rootView, id);
      if (iconI2 == null) {
        break missingId;
      }

      id = R.id.i_5;
      AppCompatImageView iconI5 = ViewBindings.findChildViewById(rootView, id);
      if (iconI5 == null) {
        break missingId;
      }

      id = R.id.i_7;
      AppCompatImageView iconI7 = ViewBindings.findChildViewById(rootView, id);
      if (iconI7 == null) {
        break missingId;
      }

      id = R.id.i_8;
      AppCompatImageView iconI8 = ViewBindings.findChildViewById(rootView, id);
      if (iconI8 == null) {
        break missingId;
      }

      // The view with ID swipeRefreshLayout becomes the refreshLayout field. The field name and
      // the resource ID differ, so a search by one name will not find the other.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // t_10 is checked before t_3 even though both are kept. If both are absent, the error names
      // t_10, because the first failing lookup wins.
      id = R.id.t_10;
      AppCompatTextView textT10 = ViewBindings.findChildViewById(rootView, id);
      if (textT10 == null) {
        break missingId;
      }

      id = R.id.t_11;
      AppCompatTextView textT11 = ViewBindings.findChildViewById(rootView, id);
      if (textT11 == null) {
        break missingId;
      }

      id = R.id.t_12;
      AppCompatTextView textT12 = ViewBindings.findChildViewById(rootView, id);
      if (textT12 == null) {
        break missingId;
      }

      id = R.id.t_3;
      AppCompatTextView textT3 = ViewBindings.findChildViewById(rootView, id);
      if (textT3 == null) {
        break missingId;
      }

      id = R.id.t_4;
      AppCompatTextView textT4 = ViewBindings.findChildViewById(rootView, id);
      if (textT4 == null) {
        break missingId;
      }

      id = R.id.t_6;
      AppCompatTextView textT6 = ViewBindings.findChildViewById(rootView, id);
      if (textT6 == null) {
        break missingId;
      }

      id = R.id.t_9;
      AppCompatTextView textT9 = ViewBindings.findChildViewById(rootView, id);
      if (textT9 == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // would throw ClassCastException here, after every lookup has passed.
      return new FragmentAboutBinding((ConstraintLayout) rootView, actionbar, iconI1, iconI2, iconI5,
          iconI7, iconI8, refreshLayout, textT10, textT11, textT12, textT3, textT4, textT6, textT9,
          topBg);
    }
    // getResourceName turns the numeric ID back into its full resource name. So if i_5 is absent,
    // the exception message is "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
