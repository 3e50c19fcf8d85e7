/*
 * Holds the ConstraintLayout root of a large info panel and returns it through getRoot(). This is
 * the type LayoutPassContentItemBinding receives as its userInfoLayout argument, so the row
 * binding and this panel binding are built together. The public field is rootView.
 */
package doh.health.homemodule.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.qrcode.QRCodeView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundImageView;

public final class LayoutPassContentUserInfo2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutPassContentUserInfo2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout applicableCheckLayout, @NonNull LinearLayout checkInfoLayout,
      @NonNull AppCompatImageView ivCompanion1, @NonNull AppCompatImageView ivCompanion2,
      @NonNull AppCompatImageView ivCompanion3, @NonNull AppCompatImageView ivCompanion4,
      @NonNull AppCompatImageView ivDot1, @NonNull AppCompatImageView ivDot2,
      @NonNull AppCompatImageView ivDot3, @NonNull AppCompatImageView ivDot4,
      @NonNull LinearLayout companion2Layout, @NonNull ConstraintLayout companion3Layout,
      @NonNull LinearLayout companion4Layout, @NonNull LinearLayout companionLayout,
      @NonNull LinearLayout contentLayout,
      @NonNull QRCodeView ivQrCode, @NonNull RelativeLayout moduleLayout,
      @NonNull RelativeLayout perInfoLayout, @NonNull RoundImageView perIvAvatar,
      @NonNull RecyclerView perRvUserBox, @NonNull AppCompatTextView perTvCompanion1,
      @NonNull AppCompatTextView perTvCompanion2, @NonNull AppCompatTextView perTvCompanion3,
      @NonNull AppCompatTextView perTvCompanion4,
      @NonNull AppCompatTextView perTvExpiringCertificate,
      @NonNull AppCompatTextView perTvRequiredNumber,
      @NonNull AppCompatTextView perTvUnmedicalizedNumber,
      @NonNull AppCompatTextView perTvValidCertificate, @NonNull AppCompatTextView perTvVaccineTypes,
      @NonNull AppCompatTextView perTvVaccinationsTaken, @NonNull AppCompatTextView perTvDetail,
      @NonNull MediumBoldTextView perTvWelcome,
      @NonNull LinearLayout vaccinatedInfoLayout) {
    // rootView is the value getRoot() returns for this panel.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
