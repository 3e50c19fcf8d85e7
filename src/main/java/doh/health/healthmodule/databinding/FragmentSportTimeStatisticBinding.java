/*
 * Inflates the sport time statistics layout and exposes its navigation arrows, two chart views and
 * date and total-time texts as typed fields. inflate resolves every required child by id in a
 * fixed order from a parentless root, then passes them to the private constructor. getRoot returns
 * the ConstraintLayout top element. The first missing view stops the build and is named in the
 * thrown exception.
 */
package doh.health.healthmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.SleepDayChart;
import doh.health.baselib.ui.SleepDayChart2;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.healthmodule.R;

public final class FragmentSportTimeStatisticBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTimeBack;

  @NonNull
  public final AppCompatImageView ivTimeGo;

  /**
   * sportTimeChart and sportTimeChart2 are separate views with their own ids, and inflate requires
   * both to be present.
   */
  @NonNull
  public final SleepDayChart sportTimeChart;

  @NonNull
  public final SleepDayChart2 sportTimeChart2;

  /**
   * Filled from tv_current_date; the text fields below map the same way from tv_day,
   * tv_day_total_time, tv_day_total_time_tips, tv_month and tv_week.
   */
  @NonNull
  public final AppCompatTextView currentDateText;

  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final MediumBoldTextView dayTotalTime;

  @NonNull
  public final AppCompatTextView dayTotalTimeTips;

  @NonNull
  public final AppCompatTextView monthText;

  @NonNull
  public final AppCompatTextView weekText;

  /**
   * Reached only from inflate once every argument has been found, so none is null.
   */
  private FragmentSportTimeStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatImageView ivTimeBack,
      @NonNull AppCompatImageView ivTimeGo, @NonNull SleepDayChart sportTimeChart,
      @NonNull SleepDayChart2 sportTimeChart2, @NonNull ConstraintLayout sportTimeDataLayout,
      @NonNull AppCompatTextView tvCurrentDate, @NonNull AppCompatTextView tvDay,
      @NonNull MediumBoldTextView tvDayTotalTime, @NonNull AppCompatTextView tvDayTotalTimeTips,
      @NonNull AppCompatTextView tvMonth, @NonNull AppCompatTextView tvWeek) {
    this.rootView = rootView;
    this.ivTimeBack = ivTimeBack;
    this.ivTimeGo = ivTimeGo;
    this.sportTimeChart = sportTimeChart;
    this.sportTimeChart2 = sportTimeChart2;
    this.currentDateText = tvCurrentDate;
    this.dayText = tvDay;
    this.dayTotalTime = tvDayTotalTime;
    this.dayTotalTimeTips = tvDayTotalTimeTips;
    this.monthText = tvMonth;
    this.weekText = tvWeek;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportTimeStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root comes back detached and must be added to a container by the
    // caller.
    View root = inflater.inflate(R.layout.fragment_sport_time_statistic, null, false);
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both tv_day and tv_week were missing,
      // the break at tv_day comes first and only that one is named.
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(root, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.iv_time_back;
      AppCompatImageView ivTimeBack = ViewBindings.findChildViewById(root, id);
      if (ivTimeBack == null) {
        break missingId;
      }

      id = R.id.iv_time_go;
      AppCompatImageView ivTimeGo = ViewBindings.findChildViewById(root, id);
      if (ivTimeGo == null) {
        break missingId;
      }

      id = R.id.sport_time_chart;
      SleepDayChart sportTimeChart = ViewBindings.findChildViewById(root, id);
      if (sportTimeChart == null) {
        break missingId;
      }

      id = R.id.sport_time_chart2;
      SleepDayChart2 sportTimeChart2 = ViewBindings.findChildViewById(root, id);
      if (sportTimeChart2 == null) {
        break missingId;
      }

      // This id is spelled with a capital L, and the R field must match it exactly.
      id = R.id.sport_time_data_Layout;
      ConstraintLayout sportTimeDataLayout = ViewBindings.findChildViewById(root, id);
      if (sportTimeDataLayout == null) {
        break missingId;
      }

      id = R.id.tv_current_date;
      AppCompatTextView tvCurrentDate = ViewBindings.findChildViewById(root, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(root, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_total_time;
      MediumBoldTextView tvDayTotalTime = ViewBindings.findChildViewById(root, id);
      if (tvDayTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_day_total_time_tips;
      AppCompatTextView tvDayTotalTimeTips = ViewBindings.findChildViewById(root, id);
      if (tvDayTotalTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_month;
      AppCompatTextView tvMonth = ViewBindings.findChildViewById(root, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_week;
      AppCompatTextView tvWeek = ViewBindings.findChildViewById(root, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout, or this cast throws.
      return new FragmentSportTimeStatisticBinding((ConstraintLayout) root, actionbar, ivTimeBack,
          ivTimeGo, sportTimeChart, sportTimeChart2, sportTimeDataLayout, tvCurrentDate, tvDay,
          tvDayTotalTime, tvDayTotalTimeTips, tvMonth, tvWeek);
    }
    // id still holds the failed lookup, and getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
