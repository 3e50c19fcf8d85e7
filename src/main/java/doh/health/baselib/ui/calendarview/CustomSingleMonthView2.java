/*
 * Draws a month grid for picking a date range, where days after the date captured in the
 * constructor are shown with a grey disabled fill. isCalendarSelected reads the delegate's range
 * start and end to decide which cells count as selected. onDrawSelected lays a band under selected
 * cells that joins neighbouring days, and onDrawText draws each day as a rounded square with its
 * number and an optional scheme icon. mRadius stays 0 until onPreviewHook sets it from the cell
 * size, and both draw methods size their shapes from it.
 */
package doh.health.baselib.ui.calendarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import doh.health.baselib.R;

import utils.DensityUtil;

public class CustomSingleMonthView2 extends RangeMonthView {

    /**
     * Half the side of each day square and half the height of the selection band, in pixels.
     */
    private int mRadius;
    private final Paint mUnSelectPaint = new Paint();
    private final Paint mUnEnablePaint = new Paint();
    /**
     * Today's date, fixed when the view is built, with a 1-based month; it is the cutoff between
     * normal and disabled days.
     */
    private Calendar curCalender;
    /**
     * Corner radius of the day squares in pixels, converted from 13 dp.
     */
    private int mRoundRadius;

    public CustomSingleMonthView2(Context context) {
        super(context);

        mUnSelectPaint.setColor(context.getColor(R.color.white));
        mUnSelectPaint.setAntiAlias(true);
        mUnSelectPaint.setStyle(Paint.Style.FILL);

        mUnEnablePaint.setColor(context.getColor(R.color.black_5));
        mUnEnablePaint.setAntiAlias(true);
        mUnEnablePaint.setStyle(Paint.Style.FILL);

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int curYear = calendar.get(java.util.Calendar.YEAR);
        // java.util.Calendar months run from 0 to 11, so adding 1 stores 1 to 12.
        int curMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        int curDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);

        this.curCalender = new Calendar();
        this.curCalender.setYear(curYear);
        this.curCalender.setMonth(curMonth);
        this.curCalender.setDay(curDay);

        mRoundRadius = dipToPx(context, 13);
    }

    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 13 dp at density 2.75 gives
        // 35.75 + 0.5 = 36.25, which becomes 36.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean isCalendarSelected(Calendar calendar) {
        // With no range start picked yet, no day is selected.
        if (mDelegate.mSelectedStartRangeCalendar == null) {
            return false;
        }

        if (onCalendarIntercept(calendar)) {
            return false;
        }

        // Only the start is picked so far, so just that one day matches.
        if (mDelegate.mSelectedEndRangeCalendar == null) {
            return calendar.compareTo(mDelegate.mSelectedStartRangeCalendar) == 0;
        }

        // Both ends are inclusive: a start of the 3rd and an end of the 5th select the 3rd, 4th
        // and 5th.
        return (calendar.compareTo(mDelegate.mSelectedStartRangeCalendar) >= 0)
                && (calendar.compareTo(mDelegate.mSelectedEndRangeCalendar) <= 0);

    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected, boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The neighbour flags choose the pieces so that a run of selected days forms one bar with
        // round ends: middle days get a full-width bar, and the last day gets a left half bar plus
        // a circle.
        if (isSelectedPre) {
            if (isSelectedNext) {
                //整格都是矩形
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                //左半边是矩形
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                //中间的圆
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }
        } else {
            //右半边是矩形
            if (isSelectedNext) {
                // The first day of a run draws a right half bar that joins the next cell; the
                // circle drawn after it rounds the left end.
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            //圆点
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }

        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // Moves the text baseline up by 1 dp from the base class value.
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);

        RectF rect = new RectF();
        rect.left = cx - mRadius;
        rect.top = cy - mRadius;
        rect.right = cx + mRadius;
        rect.bottom = cy + mRadius;

        // Days at or before the captured date are drawn normally, and later days get the disabled
        // look.
        if (calendar.compareTo(curCalender) <= 0) {

            if (isSelected) {
                canvas.drawRoundRect(rect, mRoundRadius, mRoundRadius, mSelectedPaint);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
            } else {
                canvas.drawRoundRect(rect, mRoundRadius, mRoundRadius, mUnSelectPaint);
                // Text paint precedence: today first, then days of the shown month, then days of
                // adjacent months.
                Paint textPaint = (calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, textPaint);
                if (calendar.isCurrentDay()) {
                    // The today text paint is reused for the outline: it is switched to a 1 dp
                    // stroke and then set back to FILL, so later text drawn with it is filled
                    // again.
                    mCurDayTextPaint.setStyle(Paint.Style.STROKE);
                    mCurDayTextPaint.setStrokeWidth(DensityUtil.dipToPx(1.0F));
                    canvas.drawRoundRect(rect, mRoundRadius, mRoundRadius, mCurDayTextPaint);
                    mCurDayTextPaint.setStyle(Paint.Style.FILL);
                }
            }
        } else {
            canvas.drawRoundRect(rect, mRoundRadius, mRoundRadius, mUnEnablePaint);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
        }

        if (hasScheme) {
            // The icon is decoded from resources on every draw. It is centred horizontally, with
            // its bottom edge on the bottom of the day square.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mDelegate.getSchemeIcon());
            float dx = cx - (bitmap.getWidth() / 2f);
            float dy = cy + mRadius - bitmap.getHeight();
            canvas.drawBitmap(bitmap, dx, dy, mSchemePaint);
        }


    }

    @Override
    public void onPreviewHook() {
        // The division happens before the multiplication: a smaller side of 104 gives 104 / 5 =
        // 20, then 40, so each day square is 80 px wide.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }
}
