/*
 * Inflates a fragment layout, requires six child views by ID, and keeps the root plus three text
 * views as public fields. The local names cross over: the view with ID t_title ends up in
 * titleText, and the view with ID t_title_1 ends up in subtitleText. A missing child stops inflate
 * with a NullPointerException naming the first absent ID in lookup order.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.mymodule.R;

public final class FragmentDataSyncDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with ID t_title, which arrives as the constructor's tTitle1 parameter.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds the view with ID t_title_1, which arrives as the constructor's tTitle parameter.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Bound from ID tv_authorize, and kept as a MediumBoldTextView rather than an AppCompatTextView.
   */
  @NonNull
  public final MediumBoldTextView authorizeText;

  /**
   * Parameter order must match the argument order in inflate. tTitle1 and tTitle have the same
   * type, so swapping them would still compile but would exchange titleText and subtitleText.
   * healthLayout and imgLayout are required but not stored.
   */
  private FragmentDataSyncDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull ConstraintLayout healthLayout,
      @NonNull LinearLayout imgLayout, @NonNull AppCompatTextView tTitle1,
      @NonNull AppCompatTextView tTitle, @NonNull MediumBoldTextView tvAuthorize) {
    this.rootView = rootView;
    this.titleText = tTitle1;
    this.subtitleText = tTitle;
    this.authorizeText = tvAuthorize;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataSyncDetailBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_data_sync_detail, null, false);
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.l_health;
      ConstraintLayout healthLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthLayout == null) {
        break missingId;
      }

      id = R.id.l_img;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      // The local tTitle1 takes ID t_title, and the next lookup puts t_title_1 into tTitle. The
      // constructor then stores tTitle1 as titleText.
      id = R.id.t_title;
      AppCompatTextView tTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tTitle1 == null) {
        break missingId;
      }

      id = R.id.t_title_1;
      AppCompatTextView tTitle = ViewBindings.findChildViewById(rootView, id);
      if (tTitle == null) {
        break missingId;
      }

      id = R.id.tv_authorize;
      MediumBoldTextView tvAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorize == null) {
        break missingId;
      }

      return new FragmentDataSyncDetailBinding((ConstraintLayout) rootView, actionbar, healthLayout,
          imgLayout, tTitle1, tTitle, tvAuthorize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
