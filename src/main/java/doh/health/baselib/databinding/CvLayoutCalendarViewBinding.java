/*
 * Keeps the root of a tree whose constructor also takes a FrameLayout, a plain View and this
 * library's year, month and week view pagers, and returns that root through ViewBinding.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.calendarview.MonthViewPager;
import doh.health.baselib.ui.calendarview.WeekViewPager;
import doh.health.baselib.ui.calendarview.YearViewPager;

public final class CvLayoutCalendarViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so any view can serve as the root.
   */
  @NonNull
  public final View rootView;

  private CvLayoutCalendarViewBinding(@NonNull View rootView,
      @NonNull FrameLayout expandableLayout, @NonNull View line, @NonNull YearViewPager selectLayout,
      @NonNull MonthViewPager viewExpand, @NonNull WeekViewPager viewWeek) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
