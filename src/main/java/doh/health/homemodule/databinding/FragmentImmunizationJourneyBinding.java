/*
 * Inflates the fragment_immunization_journey layout and exposes its required children as final
 * fields. The static inflate method inflates the layout with no parent and looks up each child id
 * in a fixed order. Only when every lookup succeeds does it pass the found views to the private
 * constructor, so an instance never holds a null field. If any id is absent, inflate throws a
 * NullPointerException that names that id instead of returning a partly filled binding. getRoot
 * hands back the inflated ConstraintLayout, which contains every other view referenced here.
 */
package doh.health.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.JourneyVaccineStatusView;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.homemodule.R;

/**
 * Holds one reference per required view, and no field is reassigned after construction. A binding
 * therefore stays tied to the single view tree it was built from, and a new tree needs a fresh
 * call to inflate.
 */
public final class FragmentImmunizationJourneyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ALBaseActionBar actionBar;

  @NonNull
  public final JourneyVaccineStatusView birthLayout;

  @NonNull
  public final FrameLayout immunizationCertificateBtn;

  @NonNull
  public final AppCompatImageView line1;

  @NonNull
  public final AppCompatImageView line2;

  @NonNull
  public final AppCompatImageView line3;

  @NonNull
  public final AppCompatImageView line4;

  @NonNull
  public final AppCompatImageView line5;

  @NonNull
  public final AppCompatImageView line6;

  @NonNull
  public final AppCompatImageView line7;

  @NonNull
  public final AppCompatImageView line8;

  @NonNull
  public final JourneyVaccineStatusView months12Iv;

  @NonNull
  public final JourneyVaccineStatusView months18Iv;

  @NonNull
  public final JourneyVaccineStatusView months2Iv;

  @NonNull
  public final JourneyVaccineStatusView months4Iv;

  @NonNull
  public final JourneyVaccineStatusView months6Iv;

  @NonNull
  public final MediumBoldTextView nameTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View topBg;

  @NonNull
  public final FrameLayout viewMissingVaccinationsBtn;

  @NonNull
  public final FrameLayout viewOtherVaccinationsBtn;

  @NonNull
  public final JourneyVaccineStatusView year5Iv;

  @NonNull
  public final JourneyVaccineStatusView years13Iv;

  @NonNull
  public final JourneyVaccineStatusView years15Iv;

  /**
   * Reachable only through inflate, which calls it after every lookup has returned non-null. It
   * stores the references and does no checks of its own.
   */
  private FragmentImmunizationJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionBar, @NonNull JourneyVaccineStatusView birthLayout,
      @NonNull FrameLayout immunizationCertificateBtn, @NonNull AppCompatImageView line1,
      @NonNull AppCompatImageView line2, @NonNull AppCompatImageView line3,
      @NonNull AppCompatImageView line4, @NonNull AppCompatImageView line5,
      @NonNull AppCompatImageView line6, @NonNull AppCompatImageView line7,
      @NonNull AppCompatImageView line8, @NonNull JourneyVaccineStatusView months12Iv,
      @NonNull JourneyVaccineStatusView months18Iv, @NonNull JourneyVaccineStatusView months2Iv,
      @NonNull JourneyVaccineStatusView months4Iv, @NonNull JourneyVaccineStatusView months6Iv,
      @NonNull MediumBoldTextView nameTextView, @NonNull NestedScrollView scrollView,
      @NonNull View topBg, @NonNull FrameLayout viewMissingVaccinationsBtn,
      @NonNull FrameLayout viewOtherVaccinationsBtn, @NonNull JourneyVaccineStatusView year5Iv,
      @NonNull JourneyVaccineStatusView years13Iv, @NonNull JourneyVaccineStatusView years15Iv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.birthLayout = birthLayout;
    this.immunizationCertificateBtn = immunizationCertificateBtn;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.months12Iv = months12Iv;
    this.months18Iv = months18Iv;
    this.months2Iv = months2Iv;
    this.months4Iv = months4Iv;
    this.months6Iv = months6Iv;
    this.nameTextView = nameTextView;
    this.scrollView = scrollView;
    this.topBg = topBg;
    this.viewMissingVaccinationsBtn = viewMissingVaccinationsBtn;
    this.viewOtherVaccinationsBtn = viewOtherVaccinationsBtn;
    this.year5Iv = year5Iv;
    this.years13Iv = years13Iv;
    this.years15Iv = years15Iv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImmunizationJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree unattached, and LayoutInflater ignores
    // the root element's layout_ attributes when there is no parent. The caller must add getRoot()
    // to a container itself.
    View rootView = inflater.inflate(R.layout.fragment_immunization_journey, null, false);
    // Each required child is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.actionbar;
      // findChildViewById returns null when no child carries the id. Because its return type is
      // generic, a view of an incompatible class under this id fails at this assignment with a
      // ClassCastException, before the null check runs.
      ALBaseActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.birth_layout;
      JourneyVaccineStatusView birthLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthLayout == null) {
        break missingId;
      }

      id = R.id.immunization_certificate_btn;
      FrameLayout immunizationCertificateBtn = ViewBindings.findChildViewById(rootView, id);
      if (immunizationCertificateBtn == null) {
        break missingId;
      }

      id = R.id.line_1;
      AppCompatImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      AppCompatImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      AppCompatImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_4;
      AppCompatImageView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line_5;
      AppCompatImageView line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line_6;
      AppCompatImageView line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line_7;
      AppCompatImageView line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line_8;
      AppCompatImageView line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.months_12_iv;
      JourneyVaccineStatusView months12Iv = ViewBindings.findChildViewById(rootView, id);
      if (months12Iv == null) {
        break missingId;
      }

      id = R.id.months_18_iv;
      JourneyVaccineStatusView months18Iv = ViewBindings.findChildViewById(rootView, id);
      if (months18Iv == null) {
        break missingId;
      }

      id = R.id.months_2_iv;
      JourneyVaccineStatusView months2Iv = ViewBindings.findChildViewById(rootView, id);
      if (months2Iv == null) {
        break missingId;
      }

      id = R.id.months_4_iv;
      JourneyVaccineStatusView months4Iv = ViewBindings.findChildViewById(rootView, id);
      if (months4Iv == null) {
        break missingId;
      }

      id = R.id.months_6_iv;
      JourneyVaccineStatusView months6Iv = ViewBindings.findChildViewById(rootView, id);
      if (months6Iv == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      MediumBoldTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.view_missing_vaccinations_btn;
      FrameLayout viewMissingVaccinationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewMissingVaccinationsBtn == null) {
        break missingId;
      }

      id = R.id.view_other_vaccinations_btn;
      FrameLayout viewOtherVaccinationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherVaccinationsBtn == null) {
        break missingId;
      }

      id = R.id.year_5_iv;
      JourneyVaccineStatusView year5Iv = ViewBindings.findChildViewById(rootView, id);
      if (year5Iv == null) {
        break missingId;
      }

      id = R.id.years_13_iv;
      JourneyVaccineStatusView years13Iv = ViewBindings.findChildViewById(rootView, id);
      if (years13Iv == null) {
        break missingId;
      }

      id = R.id.years_15_iv;
      JourneyVaccineStatusView years15Iv = ViewBindings.findChildViewById(rootView, id);
      if (years15Iv == null) {
        break missingId;
      }

      // Reached only after all 24 lookups have succeeded. Arguments are passed by position, and
      // many share a type, so a swap would still compile; the order here must match the
      // constructor's parameter order exactly.
      return new FragmentImmunizationJourneyBinding((ConstraintLayout) rootView, actionBar,
          birthLayout, immunizationCertificateBtn, line1, line2, line3, line4, line5, line6, line7,
          line8, months12Iv, months18Iv, months2Iv, months4Iv, months6Iv, nameTextView, scrollView,
          topBg, viewMissingVaccinationsBtn, viewOtherVaccinationsBtn, year5Iv, years13Iv,
          years15Iv);
    }
    // id still holds the last value assigned before the break, which is the missing one.
    // getResourceName turns it into the package:type/entry form; for example, if line_1 and line_2
    // were found but line_3 was not, the name ends in id/line_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
