/*
 * Inflates the certificate fragment layout, whose root is a RelativeLayout. It exposes the tab
 * containers with their underlines, the title labels, the certificate list and an included
 * empty-state layout. inflate looks up sixteen ids in a fixed order and wraps
 * no_certificate_layout in its own LayoutEmptyBinding. It then passes everything to the private
 * constructor. actionbar and title_layout must exist for inflate to succeed, but no field keeps
 * them. The first missing id aborts with a NullPointerException naming that resource, so a
 * returned binding always has every field set.
 */
package doh.health.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.databinding.LayoutEmptyBinding;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.homemodule.R;

public final class FragmentCertificateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alhosnPassesLayout;

  /**
   * The underline fields are typed as plain View, so any widget under their ids satisfies the
   * lookup without a type check.
   */
  @NonNull
  public final View alhosnPassesUnderline;

  @NonNull
  public final ConstraintLayout allLayout;

  @NonNull
  public final View allUnderline;

  /**
   * This is the binding produced from the included no_certificate_layout view, not the view
   * itself.
   */
  @NonNull
  public final LayoutEmptyBinding noCertificateLayout;

  /**
   * certificateList holds the RecyclerView found under rv_certificate.
   */
  @NonNull
  public final RecyclerView certificateList;

  @NonNull
  public final ConstraintLayout testLayout;

  @NonNull
  public final View testUnderline;

  @NonNull
  public final MediumBoldTextView tvAll;

  @NonNull
  public final MediumBoldTextView tvTitle1;

  @NonNull
  public final MediumBoldTextView tvTitle2;

  @NonNull
  public final MediumBoldTextView tvTitle3;

  @NonNull
  public final ConstraintLayout vaccinationLayout;

  @NonNull
  public final View vaccinationUnderline;

  /**
   * Parameter order must match the argument order in inflate. Several parameters share a type
   * (View, ConstraintLayout, MediumBoldTextView), so a swapped argument still compiles but wires
   * the wrong view to a field.
   */
  private FragmentCertificateBinding(@NonNull RelativeLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull LinearLayout alhosnPassesLayout,
      @NonNull View alhosnPassesUnderline, @NonNull ConstraintLayout allLayout,
      @NonNull View allUnderline, @NonNull LayoutEmptyBinding noCertificateLayout,
      @NonNull RecyclerView rvCertificate, @NonNull ConstraintLayout testLayout,
      @NonNull View testUnderline, @NonNull LinearLayout titleLayout,
      @NonNull MediumBoldTextView tvAll, @NonNull MediumBoldTextView tvTitle1,
      @NonNull MediumBoldTextView tvTitle2, @NonNull MediumBoldTextView tvTitle3,
      @NonNull ConstraintLayout vaccinationLayout, @NonNull View vaccinationUnderline) {
    this.rootView = rootView;
    this.alhosnPassesLayout = alhosnPassesLayout;
    this.alhosnPassesUnderline = alhosnPassesUnderline;
    this.allLayout = allLayout;
    this.allUnderline = allUnderline;
    this.noCertificateLayout = noCertificateLayout;
    this.certificateList = rvCertificate;
    this.testLayout = testLayout;
    this.testUnderline = testUnderline;
    this.tvAll = tvAll;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.vaccinationLayout = vaccinationLayout;
    this.vaccinationUnderline = vaccinationUnderline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and left unattached, so its layout_ attributes are not
    // applied and the caller must add it to a parent.
    View rootView = inflater.inflate(R.layout.fragment_certificate, null, false);
    int id;
    // Each failed lookup breaks out of this block to the throw below. Because id is set just
    // before each lookup, the lookup order decides which missing view is reported when several are
    // absent.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.alhosn_passes_layout;
      // The declared type is checked at this assignment. If the view under alhosn_passes_layout is
      // not a LinearLayout, ClassCastException is thrown instead of the missing-view error.
      LinearLayout alhosnPassesLayout = ViewBindings.findChildViewById(rootView, id);
      if (alhosnPassesLayout == null) {
        break missingId;
      }

      id = R.id.alhosn_passes_underline;
      View alhosnPassesUnderline = ViewBindings.findChildViewById(rootView, id);
      if (alhosnPassesUnderline == null) {
        break missingId;
      }

      id = R.id.all_layout;
      ConstraintLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.all_underline;
      View allUnderline = ViewBindings.findChildViewById(rootView, id);
      if (allUnderline == null) {
        break missingId;
      }

      id = R.id.no_certificate_layout;
      View noCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCertificateLayout == null) {
        break missingId;
      }
      // The empty-state view is bound only after its presence is confirmed, so bind never receives
      // null here.
      LayoutEmptyBinding binding_noCertificateLayout = LayoutEmptyBinding.bind(noCertificateLayout);

      id = R.id.rv_certificate;
      RecyclerView rvCertificate = ViewBindings.findChildViewById(rootView, id);
      if (rvCertificate == null) {
        break missingId;
      }

      id = R.id.test_layout;
      ConstraintLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      id = R.id.test_underline;
      View testUnderline = ViewBindings.findChildViewById(rootView, id);
      if (testUnderline == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_all;
      MediumBoldTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      MediumBoldTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      MediumBoldTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      MediumBoldTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.vaccination_layout;
      ConstraintLayout vaccinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaccinationLayout == null) {
        break missingId;
      }

      id = R.id.vaccination_underline;
      View vaccinationUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vaccinationUnderline == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. A different root type
      // throws ClassCastException only after all sixteen lookups have succeeded.
      return new FragmentCertificateBinding((RelativeLayout) rootView, actionbar,
          alhosnPassesLayout, alhosnPassesUnderline, allLayout, allUnderline,
          binding_noCertificateLayout, rvCertificate, testLayout, testUnderline,
          titleLayout, tvAll, tvTitle1, tvTitle2, tvTitle3, vaccinationLayout, vaccinationUnderline);
    }
    // If rv_certificate were the first missing id, the six earlier lookups pass, id is left at
    // rv_certificate, and the message ends with its package:id/rv_certificate name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
