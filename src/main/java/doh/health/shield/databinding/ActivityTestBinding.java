/*
 * Wraps the NestedScrollView root of activity_test for getRoot. The constructor accepts that
 * layout's many child views, including a bar chart, Lottie animations, a QR code view, a week
 * calendar, a sleep chart, a wave progress view and a ViewPager2, but stores none of them. Any
 * code that needs those views must find them beneath getRoot itself.
 */
package doh.health.shield.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.sy007.calendar.widget.WeekView;

import doh.health.baselib.ui.BottomBollView;
import doh.health.baselib.ui.SleepDayChart2;
import doh.health.baselib.ui.widget.WaveProgressView;
import doh.health.baselib.ui.widget.qrcode.QRCodeView;

/**
 * A view binding class for the layout file activity_test.xml.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootScrollView;

  /**
   * Every parameter except rootScrollView is dropped. test is typed as plain View, so the layout's
   * test element may be any view class.
   */
  private ActivityTestBinding(@NonNull NestedScrollView rootScrollView, @NonNull BarChart barChart,
      @NonNull BottomBollView bottom, @NonNull LinearLayout bottomLayout,
      @NonNull AppCompatEditText et, @NonNull AppCompatImageView ivBoll,
      @NonNull AppCompatImageView ivMenstrual, @NonNull AppCompatImageView ivSel,
      @NonNull LottieAnimationView lottie, @NonNull LottieAnimationView lottieMenstrual,
      @NonNull QRCodeView mQRCodeView, @NonNull RelativeLayout menstrualLayout,
      @NonNull SleepDayChart2 sleepChart, @NonNull View test, @NonNull TextView tvMenstrual,
      @NonNull AppCompatTextView tvMenstrualStatus, @NonNull ViewPager2 vp,
      @NonNull WeekView weekview, @NonNull WaveProgressView wpv) {
    // The root is the binding's only state.
    this.rootScrollView = rootScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootScrollView;
  }
}
