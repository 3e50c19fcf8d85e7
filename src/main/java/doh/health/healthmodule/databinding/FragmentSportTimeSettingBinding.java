/*
 * Inflates the sport time setting layout and exposes its data row and that row's text as typed
 * fields, with the ConstraintLayout root returned by getRoot.
 */
package doh.health.healthmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.healthmodule.R;

public final class FragmentSportTimeSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from root by the set_data_layout id; tvSetData is looked up from root too, not
   * through this layout.
   */
  @NonNull
  public final LinearLayout setDataLayout;

  @NonNull
  public final MediumBoldTextView tvSetData;

  private FragmentSportTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull LinearLayout setDataLayout,
      @NonNull MediumBoldTextView tvSetData) {
    this.rootView = rootView;
    this.setDataLayout = setDataLayout;
    this.tvSetData = tvSetData;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller must add the returned root to a container before
    // its layout_ attributes take effect.
    View root = inflater.inflate(R.layout.fragment_sport_time_setting, null, false);
    int id;
    // The lookups run in order, and the first one that returns null breaks out with id still set
    // to that view, so the exception names it.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(root, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.set_data_layout;
      LinearLayout setDataLayout = ViewBindings.findChildViewById(root, id);
      if (setDataLayout == null) {
        break missingId;
      }

      id = R.id.tv_set_data;
      MediumBoldTextView tvSetData = ViewBindings.findChildViewById(root, id);
      if (tvSetData == null) {
        break missingId;
      }

      // The cast holds only if the layout's top element is a ConstraintLayout.
      return new FragmentSportTimeSettingBinding((ConstraintLayout) root, actionbar, setDataLayout,
          tvSetData);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
