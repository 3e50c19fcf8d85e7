/*
 * Wraps an item view whose root is a ConstraintLayout; the private constructor receives a header,
 * a content layout and two text views but keeps only the root, which getRoot returns.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMyReportDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private FragmentMyReportDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull LinearLayout layoutContent,
      @NonNull AppCompatTextView tvSubmitIssueDesc, @NonNull AppCompatTextView tvSubmitIssueTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
