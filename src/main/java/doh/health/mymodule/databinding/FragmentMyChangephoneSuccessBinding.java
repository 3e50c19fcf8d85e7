/*
 * Inflates fragment_my_changephone_success and binds it to typed fields. inflate looks up
 * actionbar, swipeRefreshLayout, t_success and t_success_phone in that order. The first one not
 * found ends the search, and its id goes into the message of a NullPointerException. When all four
 * exist, the private constructor keeps only the root and the two text views, successText and
 * successPhoneText.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.mymodule.R;

public final class FragmentMyChangephoneSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView successText;

  @NonNull
  public final AppCompatTextView successPhoneText;

  /**
   * actionbar and swipeRefreshLayout arrive here only so that inflate requires them in the layout;
   * neither is stored.
   */
  private FragmentMyChangephoneSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar,
      @NonNull SmartRefreshExtraLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tSuccess,
      @NonNull AppCompatTextView tSuccessPhone) {
    this.rootView = rootView;
    this.successText = tSuccess;
    this.successPhoneText = tSuccessPhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyChangephoneSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_my_changephone_success, null, false);
    // On a missing view, id holds the id that was not found for the error message.
    int id;
    // For example, if t_success is absent, id is R.id.t_success when the break fires, and the
    // lookup of t_success_phone never runs.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshExtraLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.t_success;
      AppCompatTextView tSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tSuccess == null) {
        break missingId;
      }

      id = R.id.t_success_phone;
      AppCompatTextView tSuccessPhone = ViewBindings.findChildViewById(rootView, id);
      if (tSuccessPhone == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentMyChangephoneSuccessBinding((ConstraintLayout) rootView, actionbar,
          swipeRefreshLayout, tSuccess, tSuccessPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
