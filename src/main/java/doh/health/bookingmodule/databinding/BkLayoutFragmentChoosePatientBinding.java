/*
 * Inflates the choose patient layout and checks for its action bar, background, patient list, top
 * image and confirm text, stopping at the first id that is missing. The checks run in alphabetical
 * order of the id names, and the holder is built only after all five succeed, so every field it
 * stores is non-null.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.bookingmodule.R;

public final class BkLayoutFragmentChoosePatientBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ALBaseActionBar actionBar;

  @NonNull
  public final RecyclerView patientList;

  @NonNull
  public final AppCompatImageView topBg;

  @NonNull
  public final TextView confirmText;

  /**
   * The commonBg view is one of the required lookups; the stored fields use readable names such as
   * patientList for rlvPatient.
   */
  private BkLayoutFragmentChoosePatientBinding(@NonNull RelativeLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatTextView commonBg,
      @NonNull RecyclerView rlvPatient, @NonNull AppCompatImageView topBg,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.patientList = rlvPatient;
    this.topBg = topBg;
    this.confirmText = tvConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentChoosePatientBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_choose_patient, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed check jumps past the return, leaving id set to the view just searched for.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.common_bg;
      AppCompatTextView commonBg = ViewBindings.findChildViewById(rootView, id);
      if (commonBg == null) {
        break missingId;
      }

      id = R.id.rlv_patient;
      RecyclerView rlvPatient = ViewBindings.findChildViewById(rootView, id);
      if (rlvPatient == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; a root of another class throws
      // ClassCastException.
      return new BkLayoutFragmentChoosePatientBinding((RelativeLayout) rootView, actionbar, commonBg,
          rlvPatient, topBg, tvConfirm);
    }
    // Example: if the layout lacks top_bg, id holds R.id.top_bg and the message ends in id/top_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
