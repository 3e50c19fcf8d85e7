/*
 * Inflates the sport overview layout and exposes its views as typed fields, so callers need no
 * lookups of their own. The static inflate method builds the view tree without a parent and
 * resolves each required child by id in a fixed order. It wraps the two included sections in their
 * own bindings and hands the results to the private constructor. getRoot then returns the
 * top-level ConstraintLayout for the caller to attach. If any required child is absent, no binding
 * is built and an exception names the first view that was not found.
 */
package doh.health.healthmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.databinding.LayoutEmptyBinding;
import doh.health.baselib.databinding.LayoutHealhSecondPageBottomBinding;
import doh.health.baselib.ui.calendarview.CalendarView;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.healthmodule.R;

public final class FragmentSportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ALBaseActionBar actionbar;

  /**
   * Binding for the included bottom section, giving typed access to the views inside it rather
   * than only the include's root View.
   */
  @NonNull
  public final LayoutHealhSecondPageBottomBinding bottomLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  /**
   * Binding for the included empty-state layout found under the no_sport_record id.
   */
  @NonNull
  public final LayoutEmptyBinding noSportRecord;

  /**
   * Filled from the view with id rv_sport_record, so the field name does not match the id.
   */
  @NonNull
  public final RecyclerView sportRecordList;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Filled from tv_current_month; the next two fields likewise come from tv_sport_count and
   * tv_today.
   */
  @NonNull
  public final MediumBoldTextView currentMonth;

  @NonNull
  public final AppCompatTextView sportCount;

  @NonNull
  public final AppCompatTextView today;

  /**
   * Called only from inflate after every lookup has succeeded, so each argument is already
   * non-null.
   */
  private FragmentSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull LayoutHealhSecondPageBottomBinding bottomLayout,
      @NonNull CalendarView calendarView, @NonNull LinearLayout dateSwitchLayout,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull LayoutEmptyBinding noSportRecord, @NonNull RecyclerView rvSportRecord,
      @NonNull NestedScrollView scrollView, @NonNull MediumBoldTextView tvCurrentMonth,
      @NonNull AppCompatTextView tvSportCount, @NonNull MediumBoldTextView tvSportCountTitle,
      @NonNull AppCompatTextView tvToday) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.bottomLayout = bottomLayout;
    this.calendarView = calendarView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.noSportRecord = noSportRecord;
    this.sportRecordList = rvSportRecord;
    this.scrollView = scrollView;
    this.currentMonth = tvCurrentMonth;
    this.sportCount = tvSportCount;
    this.today = tvToday;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached, and its own layout_
    // attributes are not turned into LayoutParams until the caller adds it to a container.
    View root = inflater.inflate(R.layout.fragment_sport, null, false);
    // Always holds the id being looked up, so after a break it still names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means every required view exists.
    missingId: {
      id = R.id.actionbar;
      // findChildViewById searches root's descendants and takes its target type from the
      // assignment, so a view with this id but a different class fails with a ClassCastException
      // here rather than the missing-view exception.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(root, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(root, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The included root is wrapped only after its null check, so bind never receives null.
      LayoutHealhSecondPageBottomBinding bindingBottomLayout = LayoutHealhSecondPageBottomBinding.bind(bottomLayout);

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(root, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.date_switch_layout;
      LinearLayout dateSwitchLayout = ViewBindings.findChildViewById(root, id);
      if (dateSwitchLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(root, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(root, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.no_sport_record;
      View noSportRecord = ViewBindings.findChildViewById(root, id);
      if (noSportRecord == null) {
        break missingId;
      }
      LayoutEmptyBinding bindingNoSportRecord = LayoutEmptyBinding.bind(noSportRecord);

      id = R.id.rv_sport_record;
      RecyclerView rvSportRecord = ViewBindings.findChildViewById(root, id);
      if (rvSportRecord == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_current_month;
      MediumBoldTextView tvCurrentMonth = ViewBindings.findChildViewById(root, id);
      if (tvCurrentMonth == null) {
        break missingId;
      }

      id = R.id.tv_sport_count;
      AppCompatTextView tvSportCount = ViewBindings.findChildViewById(root, id);
      if (tvSportCount == null) {
        break missingId;
      }

      id = R.id.tv_sport_count_title;
      MediumBoldTextView tvSportCountTitle = ViewBindings.findChildViewById(root, id);
      if (tvSportCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      AppCompatTextView tvToday = ViewBindings.findChildViewById(root, id);
      if (tvToday == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentSportBinding((ConstraintLayout) root, actionbar, bindingBottomLayout,
          calendarView, dateSwitchLayout, ivLeft, ivRight, bindingNoSportRecord, rvSportRecord,
          scrollView, tvCurrentMonth, tvSportCount, tvSportCountTitle, tvToday);
    }
    // getResourceName returns the package:type/entry form, so if tv_today were absent, id would
    // still equal R.id.tv_today and the message would end with that view's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
