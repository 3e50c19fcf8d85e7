/*
 * A month grid of days that paints each day up to today and leaves later cells blank. It shades
 * the row that holds the selected day with a pill running from the row's first cell up to today's
 * cell, or across the whole row. onDraw sizes the cells, then for each row sets weekStartDate and
 * weekEndDate, calls drawWeekBackground, and calls draw for each cell. draw maps row and column to
 * pixels, mirrored for Arabic layout, and passes them to onDrawText. onClick and onLongClick
 * filter the tapped day, then update mCurrentItem, the pager, the parent layout and the delegate
 * listeners. curCalender is set once in the constructor, so "today" stays fixed for the life of
 * the view.
 */
package doh.health.baselib.ui.calendarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import doh.health.baselib.R;

import utils.DensityUtil;

import locale.LayoutDirectionUtil;

import java.util.List;

public class CustomWeekMonthView extends BaseMonthView {
    /**
     * Today's date, used as the cutoff for which days are drawn and which taps onClick accepts.
     */
    private Calendar curCalender;
    private final Paint mUnSelectPaint = new Paint();
    private final Paint mUnEnablePaint = new Paint();
    private final Paint mOtherMonthPaint = new Paint();
    private final Paint mOtherMonthCustomTextPaint = new Paint();
    private final Paint mBgPaint = new Paint();
    /**
     * Light fill for the pill across the selected row; bgSelectColor is the darker fill for its
     * end caps or single cell.
     */
    private int bgColor;
    private int bgSelectColor;
    private int mRoundRadius;
    /**
     * Half the side of each day box and of the pill's height, recomputed in every onDraw pass.
     */
    private int mRadius;
    /**
     * First and last day of the row being drawn; onDraw sets them before drawWeekBackground and
     * onDrawText read them, so both depend on onDraw running first.
     */
    private Calendar weekStartDate;
    private Calendar weekEndDate;

    public CustomWeekMonthView(Context context) {
        super(context);
        isAr = LayoutDirectionUtil.isArabic();
        mUnSelectPaint.setColor(context.getColor(R.color.color_F5F7FD));
        mUnSelectPaint.setAntiAlias(true);
        mUnSelectPaint.setStyle(Paint.Style.FILL);

        mOtherMonthPaint.setColor(context.getColor(R.color.color_F5F7FD_50));
        mOtherMonthPaint.setAntiAlias(true);
        mOtherMonthPaint.setStyle(Paint.Style.FILL);

        mUnEnablePaint.setColor(context.getColor(R.color.black_5));
        mUnEnablePaint.setAntiAlias(true);
        mUnEnablePaint.setStyle(Paint.Style.FILL);

        mOtherMonthCustomTextPaint.setColor(context.getColor(R.color.color_text_5));
        mOtherMonthCustomTextPaint.setAntiAlias(true);
        mOtherMonthCustomTextPaint.setStyle(Paint.Style.FILL);
        // Converts 16 scaled units to pixels, rounding to the nearest pixel.
        mOtherMonthCustomTextPaint.setTextSize((int) (16 * DensityUtil.getScaledDensity() + 0.5f));
        mOtherMonthCustomTextPaint.setTextAlign(Paint.Align.CENTER);

        bgColor = context.getColor(R.color.color_25C7A0_10);
        bgSelectColor = context.getColor(R.color.color_25C7A0_25);
        mBgPaint.setColor(bgColor);
        // 抗锯齿
        mBgPaint.setAntiAlias(true);
        // 填充模式为填充
        mBgPaint.setStyle(Paint.Style.FILL);

        // java.util.Calendar months are zero-based, so one is added to get a one-based month.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int curYear = calendar.get(java.util.Calendar.YEAR);
        int curMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        int curDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        curCalender = new Calendar();
        curCalender.setYear(curYear);
        curCalender.setMonth(curMonth);
        curCalender.setDay(curDay);
        // Corner radius used for every rounded box and pill.
        mRoundRadius = dipToPx(context, 13);
    }

    /**
     * Rounds to the nearest pixel: 13 dp at density 2.75 gives 35.75 + 0.5 = 36.25, which
     * truncates to 36.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Here x is the row and y the column; cx and cy are the cell's top-left corner. In Arabic
     * layout column 0 goes to the rightmost slot: with mItemWidth 100 and left padding 10, y = 0
     * gives cx = 610 instead of 10.
     */
    private void draw(Canvas canvas, Calendar calendar, int x, int y, int index, boolean isSelectWeek) {
        final int cx;
        if (isAr) {
            cx = (6 - y) * mItemWidth + mDelegate.getCalendarPaddingLeft();
        } else {
            cx = y * mItemWidth + mDelegate.getCalendarPaddingLeft();
        }
        final int cy = x * mItemHeight;
        onDrawText(canvas, calendar, cx, cy, calendar.hasScheme(), index == mCurrentItem, isSelectWeek);
    }

    /**
     * 绘制圆形的范围
     *
     * @param canvas       画布
     * @param x            行号
     * @param isSelectWeek 是否为选中的周
     */
    public void drawWeekBackground(Canvas canvas, int x, boolean isSelectWeek) {
        canvas.save();
        if (isSelectWeek) {
            int weekTop = x * mItemHeight;

            // 首先找选中项的index
            int curIndex = 7;
            // Finds today's one-based position in the row: with today at k = 17 in row 2
            // (itemStart 14), curIndex becomes 4.
            if (weekEndDate.compareTo(curCalender) > 0) {
                int itemStart = x * 7;
                int itemEnd = (x + 1) * 7;
                for (int k = itemStart; k < itemEnd; k++) {
                    Calendar temp = mItems.get(k);
                    if (temp.compareTo(curCalender) == 0) {
                        curIndex = k + 1 - itemStart;
                    }
                }
            }
            // 这里定起始的index
            int RectStart = mDelegate.getCalendarPaddingLeft();
            int RectEnd = (curIndex * mItemWidth) + mDelegate.getCalendarPaddingLeft();
            // In Arabic layout the same cells are counted from the right: 310 to 710 in the
            // example above.
            if (isAr) {
                RectStart = (7 - curIndex) * mItemWidth + mDelegate.getCalendarPaddingLeft();
                RectEnd = (7 * mItemWidth) + mDelegate.getCalendarPaddingLeft();
            }
            // 为了绘制这个圆圈，首先要确定圆圈的圆心
            int circle1CenterPointX = RectStart + mItemWidth / 2;
            int circle2CenterPointX = RectEnd - mItemWidth / 2;
            int centerPointY = weekTop + mItemHeight / 2;

            RectF centerRect = new RectF();
            centerRect.left = circle1CenterPointX - mRadius;
            centerRect.right = circle2CenterPointX + mRadius;
            centerRect.top = centerPointY - mRadius;
            centerRect.bottom = centerPointY + mRadius;

            // reset drops the xfermode set on an earlier row, so anti-aliasing and fill style must
            // be set again.
            mBgPaint.reset();
            // 抗锯齿
            mBgPaint.setAntiAlias(true);
            // 填充模式为填充
            mBgPaint.setStyle(Paint.Style.FILL);
            // A one-cell span is drawn once in the darker colour. Otherwise the light pill is
            // drawn first and the darker boxes are drawn over each end.
            if (curIndex == 1) {
                mBgPaint.setColor(bgSelectColor);
                canvas.drawRoundRect(centerRect, mRoundRadius, mRoundRadius, mBgPaint);
            } else {
                mBgPaint.setColor(bgColor);
                canvas.drawRoundRect(centerRect, mRoundRadius, mRoundRadius, mBgPaint);

                mBgPaint.setColor(bgSelectColor);
                mBgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                RectF rect1 = new RectF();
                rect1.left = circle1CenterPointX - mRadius;
                rect1.right = circle1CenterPointX + mRadius;
                rect1.top = centerPointY - mRadius;
                rect1.bottom = centerPointY + mRadius;
                canvas.drawRoundRect(rect1, mRoundRadius, mRoundRadius, mBgPaint);

                RectF rect2 = new RectF();
                rect2.left = circle2CenterPointX - mRadius;
                rect2.right = circle2CenterPointX + mRadius;
                rect2.top = centerPointY - mRadius;
                rect2.bottom = centerPointY + mRadius;
                canvas.drawRoundRect(rect2, mRoundRadius, mRoundRadius, mBgPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public void onClick(View view) {
        // Taps on days after today are dropped before any other check.
        Calendar targetIndex = getIndex();
        if (targetIndex == null) return;
        if (targetIndex.compareTo(curCalender) > 0) return;
        if (!isClick || isClick == false) {
            return;
        }
        Calendar index = getIndex();
        if (index == null) {
            return;
        }
        if (!index.isCurrentMonth()) return;

        if (mDelegate.getMonthViewShowMode() == CalendarViewDelegate.MODE_ONLY_CURRENT_MONTH && !index.isCurrentMonth()) {
            return;
        }
        // An intercepted day is reported to the intercept listener and is not selected.
        if (onCalendarIntercept(index)) {
            mDelegate.mCalendarInterceptListener.onCalendarInterceptClick(index, true);
            return;
        }
        // Days outside the delegate's range are reported as out of range and not selected.
        if (!isInRange(index)) {
            if (mDelegate.mCalendarSelectListener != null) {
                mDelegate.mCalendarSelectListener.onCalendarOutOfRange(index);
            }
            return;
        }
        // onDraw uses mCurrentItem to pick which row gets the pill.
        mCurrentItem = mItems.indexOf(index);
        if (!index.isCurrentMonth()) {
            if (mMonthViewPager != null) {
                int currItem = mMonthViewPager.getCurrentItem();
                if (mCurrentItem < 7) {
                    currItem--;
                } else {
                    currItem++;
                }
                mMonthViewPager.setCurrentItem(currItem);
            }
        }
        if (mDelegate.mInnerListener != null) {// 月分切换的监听器
            mDelegate.mInnerListener.onMonthDateSelected(index, true);
        }

        // The parent layout is told the tapped day's position in mItems.
        if (mParentLayout != null) {
            if (index.isCurrentMonth()) {
                mParentLayout.updateSelectPosition(mItems.indexOf(index));
            } else {
                int week = CalendarUtil.getWeekFromDayInMonth(index, mDelegate.getWeekStart());
                mParentLayout.updateSelectWeek(week);// 向前或向后查看周时自动选择某个星期
            }
        }

        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(index, true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no rows there is nothing to lay out.
        if (mLineCount == 0) {
            return;
        }
        // Integer division: a width of 720 with 10 px padding on each side gives cells of 100.
        mItemWidth = (getWidth() - mDelegate.getCalendarPaddingLeft() - mDelegate.getCalendarPaddingRight()) / 7;
        // Integer maths: cells of 100 by 80 give 80 / 5 * 2 = 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // all_item * mLineCount >= last_position_of_array ---> draw finish.
        int totalItem = mLineCount * 7;
        int counter = 0;
        for (int i = 0; i < mLineCount; i++) {
            weekStartDate = mItems.get(7 * i);
            weekEndDate = mItems.get(7 * (i + 1) - 1);
            // A row is the selected week when mCurrentItem falls within its seven indices.
            boolean isSelWeek = mCurrentItem >= 7 * i && mCurrentItem < 7 * (i + 1);
            // The background goes down before the row's cells so that text and boxes are drawn
            // over it.
            drawWeekBackground(canvas, i, isSelWeek);
            for (int j = 0; j < 7; j++) {
                Calendar calendar = mItems.get(counter);
                if (mDelegate.getMonthViewShowMode() == CalendarViewDelegate.MODE_ONLY_CURRENT_MONTH) {
                    // In current-month-only mode drawing stops past the trailing next-month cells,
                    // and other-month cells are skipped but still counted.
                    if (counter > mItems.size() - mNextDiff) {
                        return;
                    }
                    if (!calendar.isCurrentMonth()) {
                        counter++;
                        continue;
                    }
                } else if (mDelegate.getMonthViewShowMode() == CalendarViewDelegate.MODE_FIT_MONTH) {
                    // In fit-month mode drawing stops once all rows times seven cells are drawn.
                    if (counter >= totalItem) {
                        return;
                    }
                }
                draw(canvas, calendar, i, j, counter, isSelWeek);
                counter++;
            }
        }

    }

    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedFinal, boolean isSelectWeek) {

        // x and y are the cell's top-left corner; cx and cy are its centre.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Lifts the text baseline by 1 dp.
        float top = mTextBaseLine + y - dipToPx(getContext(), 1);

        RectF rectF = new RectF();
        rectF.left = cx - mRadius;
        rectF.top = cy - mRadius;
        rectF.right = cx + mRadius;
        rectF.bottom = cy + mRadius;

        // 只绘制当天及之前的日期
        if (calendar.compareTo(curCalender) <= 0) {
            if (isSelectWeek) {
                // In the selected week, today and the row's first and last days use the selected
                // text paint. No box is drawn in that week, so the pill shows behind the text.
                if (calendar.compareTo(curCalender) == 0 || calendar.compareTo(weekStartDate) == 0 || calendar.compareTo(weekEndDate) == 0) {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
                } else if (calendar.isCurrentMonth()) {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mCurMonthTextPaint);
                } else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mOtherMonthCustomTextPaint);
                }
            } else {
                // Outside the selected week, each day gets a filled box, lighter for days of other
                // months.
                if (calendar.isCurrentMonth()) {
                    canvas.drawRoundRect(rectF, mRoundRadius, mRoundRadius, mUnSelectPaint);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mCurMonthTextPaint);
                } else {
                    canvas.drawRoundRect(rectF, mRoundRadius, mRoundRadius, mOtherMonthPaint);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mOtherMonthCustomTextPaint);
                }
            }


            // The scheme icon is decoded on every draw, centred horizontally and bottom-aligned
            // with the day box.
            if (hasScheme) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mDelegate.getSchemeIcon());
                float left = cx - bitmap.getWidth() / 2f;
                float topY = (float) (cy + mRadius) - bitmap.getHeight();
                canvas.drawBitmap(bitmap, left, topY, mSchemePaint);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unhandled when no long-click listener is set.
        if (mDelegate.mCalendarLongClickListener == null) {
            return false;
        }
        if (!isClick) {
            return false;
        }
        Calendar index = getIndex();
        if (index == null) {
            return false;
        }
        // Unlike onClick, days after today are not rejected here; only other-month days are.
        if (!index.isCurrentMonth()) return false;
        if (mDelegate.getMonthViewShowMode() == CalendarViewDelegate.MODE_ONLY_CURRENT_MONTH && !index.isCurrentMonth()) {
            return false;
        }
        if (onCalendarIntercept(index)) {
            mDelegate.mCalendarInterceptListener.onCalendarInterceptClick(index, true);
            return false;
        }
        // An out-of-range day is reported and the long press is consumed without selecting the
        // day.
        if (!isInRange(index)) {
            if (mDelegate.mCalendarLongClickListener != null) {
                mDelegate.mCalendarLongClickListener.onCalendarLongClickOutOfRange(index);
            }
            return true;
        }
        // With long-press selection prevented, only the long-click listener hears of it and the
        // selection stays as it was.
        if (mDelegate.isPreventLongPressedSelected()) {
            if (mDelegate.mCalendarLongClickListener != null) {
                mDelegate.mCalendarLongClickListener.onCalendarLongClick(index);
            }
            return true;
        }
        // From here on the steps match onClick, then the long-click listener is told and the view
        // redraws so the highlighted row follows the new selection.
        mCurrentItem = mItems.indexOf(index);
        if (!index.isCurrentMonth()) {
            if (mMonthViewPager != null) {
                int currItem = mMonthViewPager.getCurrentItem();
                if (mCurrentItem < 7) {
                    currItem--;
                } else {
                    currItem++;
                }
                mMonthViewPager.setCurrentItem(currItem);
            }
        }
        if (mDelegate.mInnerListener != null) {// 月分切换的监听器
            mDelegate.mInnerListener.onMonthDateSelected(index, true);
        }

        if (mParentLayout != null) {
            if (index.isCurrentMonth()) {
                mParentLayout.updateSelectPosition(mItems.indexOf(index));
            } else {
                int week = CalendarUtil.getWeekFromDayInMonth(index, mDelegate.getWeekStart());
                mParentLayout.updateSelectWeek(week);// 向前或向后查看周时自动选择某个星期
            }
        }

        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(index, true);
        }
        if (mDelegate.mCalendarLongClickListener != null) {
            mDelegate.mCalendarLongClickListener.onCalendarLongClick(index);
        }
        invalidate();
        return true;
    }
}
