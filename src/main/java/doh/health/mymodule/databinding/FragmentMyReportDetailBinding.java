/*
 * Inflates the report-detail layout and wraps it in a binding that exposes the root
 * ConstraintLayout, an editor, a result list and three text views. The static inflate method looks
 * up each required child id in a fixed order. Only when all seven are found does it call the
 * private constructor, which stores five of them in public final fields. Any lookup that returns
 * null leaves the labelled block and ends in a NullPointerException naming the missing resource,
 * so a caller gets either a fully populated binding or an exception.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.EditLinesView;
import doh.health.mymodule.R;

public final class FragmentMyReportDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditLinesView contentEdit;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final AppCompatTextView callUsText;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private, so instances come only from inflate, which has already null-checked every argument;
   * actionbar must be present in the layout but is not kept in a field.
   */
  private FragmentMyReportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull EditLinesView contentEdit,
      @NonNull RecyclerView resultList, @NonNull AppCompatTextView callUsText,
      @NonNull AppCompatTextView saveText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView tvSubmitIssueDesc) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.resultList = resultList;
    this.callUsText = callUsText;
    this.saveText = saveText;
    this.titleText = tvSubmitIssueDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, unattached, so layout
    // params from a parent are not applied here.
    View rootView = inflater.inflate(R.layout.fragment_my_report_detail, null, false);
    // id is reassigned before every lookup, so after a break it still holds the id that failed,
    // which the error path then names.
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.e_content;
      EditLinesView contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.r_result;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.t_callus;
      AppCompatTextView callUsText = ViewBindings.findChildViewById(rootView, id);
      if (callUsText == null) {
        break missingId;
      }

      id = R.id.t_save;
      AppCompatTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.t_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_submit_issue_desc;
      AppCompatTextView tvSubmitIssueDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitIssueDesc == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a ConstraintLayout; any other root type
      // fails here with ClassCastException instead of the missing-view error.
      return new FragmentMyReportDetailBinding((ConstraintLayout) rootView, actionbar, contentEdit,
          resultList, callUsText, saveText, titleText, tvSubmitIssueDesc);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form, so a missing t_save is reported by name rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
