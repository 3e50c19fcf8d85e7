/*
 * Binds the quick-record fragment layout. inflate finds the action bar and then the
 * rv_quick_record list inside the newly inflated tree, and wraps them with the root in a new
 * instance. A missing view raises a NullPointerException that names its resource id.
 */
package doh.health.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.shield.R;

public final class FragmentQuickRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ALBaseActionBar actionBar;

  @NonNull
  public final RecyclerView recordList;

  private FragmentQuickRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull RecyclerView rvQuickRecord) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    // The view found under rv_quick_record is exposed as recordList.
    this.recordList = rvQuickRecord;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so attaching the root to a container is the
    // caller's job.
    View rootView = inflater.inflate(R.layout.fragment_quick_record, null, false);
    int id = R.id.actionbar;
    ALBaseActionBar actionbar = (ALBaseActionBar) ViewBindings.findChildViewById(rootView, id);
    if (actionbar != null) {
      id = R.id.rv_quick_record;
      RecyclerView rvQuickRecord = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvQuickRecord != null) {
        return new FragmentQuickRecordBinding((ConstraintLayout) rootView, actionbar,
            rvQuickRecord);
      }
    }
    // id still holds the lookup that failed last, so the message names the missing view. For
    // example, it names the list when the action bar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
