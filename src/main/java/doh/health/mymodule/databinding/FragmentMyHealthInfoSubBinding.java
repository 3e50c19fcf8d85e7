/*
 * Inflates fragment_my_health_info_sub and resolves its nine required views in a fixed order, from
 * actionbar through t_save. Any lookup that returns null breaks out of the labeled block, and the
 * shared code after it throws a NullPointerException carrying that id's resource name. When every
 * view is present, the private constructor receives them in the same order. It maps the short id
 * names onto the public fields, for example e_content onto contentEdit and t_content_title_1 onto
 * contentSubtitleText.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.EditLinesView;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.mymodule.R;

/**
 * Binds fragment_my_health_info_sub. Unlike the other screens here, it exposes actionBar. lSubmit,
 * llSubmit and swipeRefreshLayout are required but not stored.
 */
public final class FragmentMyHealthInfoSubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ALBaseActionBar actionBar;

  @NonNull
  public final EditLinesView contentEdit;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final AppCompatTextView contentTitleText;

  @NonNull
  public final AppCompatTextView contentSubtitleText;

  @NonNull
  public final AppCompatTextView saveText;

  /**
   * The parameter order mirrors the lookup order in inflate, and several adjacent parameters share
   * a type, so any reordering here must be matched at the call in inflate.
   */
  private FragmentMyHealthInfoSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull EditLinesView eContent,
      @NonNull LinearLayout lSubmit, @NonNull LinearLayout llSubmit,
      @NonNull RecyclerView rResult, @NonNull SmartRefreshExtraLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tContentTitle, @NonNull AppCompatTextView tContentTitle1,
      @NonNull AppCompatTextView tSave) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.contentEdit = eContent;
    this.resultList = rResult;
    this.contentTitleText = tContentTitle;
    this.contentSubtitleText = tContentTitle1;
    this.saveText = tSave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHealthInfoSubBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached; the caller attaches getRoot() to its container.
    View rootView = inflater.inflate(R.layout.fragment_my_health_info_sub, null, false);
    // On a missing view, id holds the id that was not found for the error message.
    int id;
    // Example: with l_submit and ll_submit both absent, the search stops at l_submit, so the
    // message names l_submit and ll_submit is never checked.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.e_content;
      EditLinesView eContent = ViewBindings.findChildViewById(rootView, id);
      if (eContent == null) {
        break missingId;
      }

      id = R.id.l_submit;
      LinearLayout lSubmit = ViewBindings.findChildViewById(rootView, id);
      if (lSubmit == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.r_result;
      RecyclerView rResult = ViewBindings.findChildViewById(rootView, id);
      if (rResult == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshExtraLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.t_content_title;
      AppCompatTextView tContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tContentTitle == null) {
        break missingId;
      }

      id = R.id.t_content_title_1;
      AppCompatTextView tContentTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tContentTitle1 == null) {
        break missingId;
      }

      id = R.id.t_save;
      AppCompatTextView tSave = ViewBindings.findChildViewById(rootView, id);
      if (tSave == null) {
        break missingId;
      }

      // Both title views and t_save are AppCompatTextView, so passing them in the wrong order
      // would still compile but bind the wrong text to each field.
      return new FragmentMyHealthInfoSubBinding((ConstraintLayout) rootView, actionbar, eContent,
          lSubmit, llSubmit, rResult, swipeRefreshLayout, tContentTitle, tContentTitle1, tSave);
    }
    // getResourceName gives the id as package:type/name text, which concat appends to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
