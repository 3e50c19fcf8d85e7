/*
 * Binds a status panel whose root is a ConstraintLayout. bind() looks up ten required child views
 * by id under the given root, in a fixed order, and throws a NullPointerException naming the first
 * one it cannot find. When all are present it builds the binding through the private constructor.
 * Six text views and the root are then exposed as public final fields, with rootView and
 * rootLayout pointing at the same ConstraintLayout.
 */
package doh.health.homemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.homemodule.R;

public final class LayoutPassContentMedicalStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvApplicationStatus;

  @NonNull
  public final AppCompatTextView tvHamlaId;

  @NonNull
  public final MediumBoldTextView tvHamlaName;

  @NonNull
  public final AppCompatTextView tvHijriYear;

  @NonNull
  public final AppCompatTextView tvMedicalStatus;

  @NonNull
  public final AppCompatTextView tvType;

  private LayoutPassContentMedicalStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView applicationStatusText,
      @NonNull AppCompatTextView applicationStatusHintText, @NonNull AppCompatTextView hamlaIdText,
      @NonNull MediumBoldTextView hamlaNameText, @NonNull AppCompatTextView hijriYearText,
      @NonNull AppCompatTextView medicalStatusText,
      @NonNull AppCompatTextView medicalStatusHintText, @NonNull AppCompatTextView medicalTypeText,
      @NonNull AppCompatTextView medicalTypeHintText, @NonNull View divideLine) {
    this.rootView = rootView;
    // rootLayout is an alias of rootView, so both names refer to one object and either can be used
    // to reach the panel's root.
    this.rootLayout = rootView;
    this.tvApplicationStatus = applicationStatusText;
    this.tvHamlaId = hamlaIdText;
    this.tvHamlaName = hamlaNameText;
    this.tvHijriYear = hijriYearText;
    this.tvMedicalStatus = medicalStatusText;
    // tvType is taken from medicalTypeText, the view found under R.id.tv_medical_type, so the
    // field name and the id do not match when tracing it in the layout.
    this.tvType = medicalTypeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassContentMedicalStatusBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, which the error message then turns into a resource name.
    int id;
    // Each step sets id before its lookup and breaks out on null, so the checks run in this order
    // and only the first absent view is reported; for example, if tv_hamla_id and tv_hijri_year
    // were both missing, the message names tv_hamla_id and the later lookups never run.
    missingId: {
      id = R.id.tv_application_status;
      AppCompatTextView applicationStatusText = ViewBindings.findChildViewById(rootView, id);
      if (applicationStatusText == null) {
        break missingId;
      }

      id = R.id.tv_application_status_hint;
      AppCompatTextView applicationStatusHintText = ViewBindings.findChildViewById(rootView, id);
      if (applicationStatusHintText == null) {
        break missingId;
      }

      id = R.id.tv_hamla_id;
      AppCompatTextView hamlaIdText = ViewBindings.findChildViewById(rootView, id);
      if (hamlaIdText == null) {
        break missingId;
      }

      id = R.id.tv_hamla_name;
      MediumBoldTextView hamlaNameText = ViewBindings.findChildViewById(rootView, id);
      if (hamlaNameText == null) {
        break missingId;
      }

      id = R.id.tv_hijri_year;
      AppCompatTextView hijriYearText = ViewBindings.findChildViewById(rootView, id);
      if (hijriYearText == null) {
        break missingId;
      }

      id = R.id.tv_medical_status;
      AppCompatTextView medicalStatusText = ViewBindings.findChildViewById(rootView, id);
      if (medicalStatusText == null) {
        break missingId;
      }

      id = R.id.tv_medical_status_hint;
      AppCompatTextView medicalStatusHintText = ViewBindings.findChildViewById(rootView, id);
      if (medicalStatusHintText == null) {
        break missingId;
      }

      id = R.id.tv_medical_type;
      AppCompatTextView medicalTypeText = ViewBindings.findChildViewById(rootView, id);
      if (medicalTypeText == null) {
        break missingId;
      }

      id = R.id.tv_medical_type_hint;
      AppCompatTextView medicalTypeHintText = ViewBindings.findChildViewById(rootView, id);
      if (medicalTypeHintText == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups succeeded; the cast requires the root passed to
      // bind() to be a ConstraintLayout, otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      return new LayoutPassContentMedicalStatusBinding((ConstraintLayout) rootView,
          applicationStatusText, applicationStatusHintText, hamlaIdText, hamlaNameText,
          hijriYearText, medicalStatusText, medicalStatusHintText, medicalTypeText,
          medicalTypeHintText, divideLine);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // points at the exact view in the layout rather than at a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces here as an exception rather than as a null field, so a
    // binding that bind() returns never holds a null child reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
