/*
 * Inflates R.layout.fragment_my_personal_profile, checks twenty-one child views in a fixed order
 * and wraps the root ConstraintLayout, exposing six value TextViews and one label as final fields.
 * The static inflate method sets id before each lookup and breaks out of the labeled block at the
 * first null, so the exception names that view. Only a complete set reaches the private
 * constructor, which keeps seven of the views it receives besides the root.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.mymodule.R;

public final class FragmentMyPersonalProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Each field ending in Content holds the plain TextView found under the matching t_ id ending in
   * _content; for example, ageContent comes from R.id.t_age_content.
   */
  @NonNull
  public final TextView ageContent;

  @NonNull
  public final TextView birthContent;

  /**
   * The one label this binding keeps: the AppCompatTextView under R.id.t_eid, exposed alongside
   * its value field eidContent.
   */
  @NonNull
  public final AppCompatTextView eidLabel;

  @NonNull
  public final TextView eidContent;

  /**
   * Filled from R.id.t_gander_content. The field is spelled gender while the ids and constructor
   * parameters keep gander, so searching by one spelling misses the other.
   */
  @NonNull
  public final TextView genderContent;

  @NonNull
  public final TextView nameContent;

  @NonNull
  public final TextView nationContent;

  /**
   * Twenty-two positional arguments must match the order used in inflate. Views of one type recur,
   * such as the six ConstraintLayouts lAge to lNation or the TextViews tAgeContent and
   * tBirthContent, so swapping two of them compiles and binds the wrong view.
   */
  private FragmentMyPersonalProfileBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ALBaseActionBar actionbar, @NonNull ConstraintLayout lAge,
      @NonNull ConstraintLayout lBirth, @NonNull ConstraintLayout lEid,
      @NonNull ConstraintLayout lGander, @NonNull ConstraintLayout lName,
      @NonNull ConstraintLayout lNation, @NonNull LinearLayout lPersonalInformation,
      @NonNull SmartRefreshExtraLayout refreshLayout, @NonNull AppCompatTextView tAge,
      @NonNull TextView tAgeContent, @NonNull AppCompatTextView tBirth,
      @NonNull TextView tBirthContent, @NonNull AppCompatTextView tEid,
      @NonNull TextView tEidContent, @NonNull AppCompatTextView tGander,
      @NonNull TextView tGanderContent, @NonNull AppCompatTextView tName,
      @NonNull TextView tNameContent, @NonNull AppCompatTextView tNation,
      @NonNull TextView tNationContent) {
    this.rootLayout = rootLayout;
    this.ageContent = tAgeContent;
    this.birthContent = tBirthContent;
    this.eidLabel = tEid;
    this.eidContent = tEidContent;
    this.genderContent = tGanderContent;
    this.nameContent = tNameContent;
    this.nationContent = tNationContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same view that inflate cast to ConstraintLayout, so this is what the caller
    // attaches to the screen.
    return rootLayout;
  }

  @NonNull
  public static FragmentMyPersonalProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns the layout root unattached, leaving attachment to whoever calls
    // inflate.
    View rootView = inflater.inflate(R.layout.fragment_my_personal_profile, null, false);
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.actionbar;
      // findChildViewById returns null when no descendant of rootView has the id, and each null
      // leaves the block before the constructor runs.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.l_age;
      ConstraintLayout lAge = ViewBindings.findChildViewById(rootView, id);
      if (lAge == null) {
        break missingId;
      }

      id = R.id.l_birth;
      ConstraintLayout lBirth = ViewBindings.findChildViewById(rootView, id);
      if (lBirth == null) {
        break missingId;
      }

      id = R.id.l_eid;
      ConstraintLayout lEid = ViewBindings.findChildViewById(rootView, id);
      if (lEid == null) {
        break missingId;
      }

      id = R.id.l_gander;
      ConstraintLayout lGander = ViewBindings.findChildViewById(rootView, id);
      if (lGander == null) {
        break missingId;
      }

      id = R.id.l_name;
      ConstraintLayout lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      id = R.id.l_nation;
      ConstraintLayout lNation = ViewBindings.findChildViewById(rootView, id);
      if (lNation == null) {
        break missingId;
      }

      id = R.id.l_personal_information;
      LinearLayout lPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (lPersonalInformation == null) {
        break missingId;
      }

      // The refresh layout is looked up by R.id.swipeRefreshLayout and must exist, though this
      // binding keeps no field for it.
      id = R.id.swipeRefreshLayout;
      SmartRefreshExtraLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.t_age;
      AppCompatTextView tAge = ViewBindings.findChildViewById(rootView, id);
      if (tAge == null) {
        break missingId;
      }

      id = R.id.t_age_content;
      TextView tAgeContent = ViewBindings.findChildViewById(rootView, id);
      if (tAgeContent == null) {
        break missingId;
      }

      id = R.id.t_birth;
      AppCompatTextView tBirth = ViewBindings.findChildViewById(rootView, id);
      if (tBirth == null) {
        break missingId;
      }

      id = R.id.t_birth_content;
      TextView tBirthContent = ViewBindings.findChildViewById(rootView, id);
      if (tBirthContent == null) {
        break missingId;
      }

      id = R.id.t_eid;
      AppCompatTextView tEid = ViewBindings.findChildViewById(rootView, id);
      if (tEid == null) {
        break missingId;
      }

      id = R.id.t_eid_content;
      TextView tEidContent = ViewBindings.findChildViewById(rootView, id);
      if (tEidContent == null) {
        break missingId;
      }

      id = R.id.t_gander;
      AppCompatTextView tGander = ViewBindings.findChildViewById(rootView, id);
      if (tGander == null) {
        break missingId;
      }

      id = R.id.t_gander_content;
      TextView tGanderContent = ViewBindings.findChildViewById(rootView, id);
      if (tGanderContent == null) {
        break missingId;
      }

      id = R.id.t_name;
      AppCompatTextView tName = ViewBindings.findChildViewById(rootView, id);
      if (tName == null) {
        break missingId;
      }

      id = R.id.t_name_content;
      TextView tNameContent = ViewBindings.findChildViewById(rootView, id);
      if (tNameContent == null) {
        break missingId;
      }

      id = R.id.t_nation;
      AppCompatTextView tNation = ViewBindings.findChildViewById(rootView, id);
      if (tNation == null) {
        break missingId;
      }

      id = R.id.t_nation_content;
      TextView tNationContent = ViewBindings.findChildViewById(rootView, id);
      if (tNationContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown after all lookups have passed.
      return new FragmentMyPersonalProfileBinding((ConstraintLayout) rootView, actionbar, lAge,
          lBirth, lEid, lGander, lName, lNation, lPersonalInformation, refreshLayout, tAge,
          tAgeContent, tBirth, tBirthContent, tEid, tEidContent, tGander, tGanderContent, tName,
          tNameContent, tNation, tNationContent);
    }
    // Because id was set before the failed lookup, a missing t_nation_content gives a message
    // ending in id/t_nation_content, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
