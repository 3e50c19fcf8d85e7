/*
 * Inflates fragment_my_data_sync and exposes its required views as final fields. inflate resolves
 * six ids in a fixed order, from actionbar to t_title_1, and breaks to a shared throw on the first
 * miss so the NullPointerException names that id. After the last check passes, the views go to the
 * private constructor in the same order. The constructor maps the short id names onto the public
 * fields, such as t_title_1 onto secondTitleText.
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
import doh.health.mymodule.R;

/**
 * Binds fragment_my_data_sync. actionbar and lImg are required at inflate time but not kept.
 * healthLayout, saveText, titleText and secondTitleText are the exposed views.
 */
public final class FragmentMyDataSyncBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout healthLayout;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView secondTitleText;

  private FragmentMyDataSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull ConstraintLayout lHealth,
      @NonNull LinearLayout lImg, @NonNull AppCompatTextView tSave,
      @NonNull AppCompatTextView tTitle, @NonNull AppCompatTextView tTitle1) {
    this.rootView = rootView;
    this.healthLayout = lHealth;
    this.saveText = tSave;
    this.titleText = tTitle;
    this.secondTitleText = tTitle1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDataSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root unattached, so the caller must add getRoot() to a container.
    View rootView = inflater.inflate(R.layout.fragment_my_data_sync, null, false);
    // On a missing view, id holds the id that was not found for the error message.
    int id;
    // Because id is reassigned before every lookup, the throw below always reports the lookup that
    // failed, never an earlier one that passed.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.l_health;
      ConstraintLayout lHealth = ViewBindings.findChildViewById(rootView, id);
      if (lHealth == null) {
        break missingId;
      }

      id = R.id.l_img;
      // l_img must be present even though the constructor drops it, so a layout without it fails
      // here.
      LinearLayout lImg = ViewBindings.findChildViewById(rootView, id);
      if (lImg == null) {
        break missingId;
      }

      id = R.id.t_save;
      AppCompatTextView tSave = ViewBindings.findChildViewById(rootView, id);
      if (tSave == null) {
        break missingId;
      }

      id = R.id.t_title;
      AppCompatTextView tTitle = ViewBindings.findChildViewById(rootView, id);
      if (tTitle == null) {
        break missingId;
      }

      id = R.id.t_title_1;
      AppCompatTextView tTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tTitle1 == null) {
        break missingId;
      }

      return new FragmentMyDataSyncBinding((ConstraintLayout) rootView, actionbar, lHealth, lImg,
          tSave, tTitle, tTitle1);
    }
    // getResourceName turns the int id into its full package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
