/*
 * Renders each day cell of the month grid as a rounded square with its day number centred inside.
 * Days that compare lower than the date captured at construction always get the muted fill and
 * other-month text. Later days use the selected paints when selected, or otherwise the muted fill
 * with a text paint chosen by today, this month or another month. onPreviewHook sizes the square
 * from the cell size before drawing, and the selection and scheme hooks draw nothing.
 */
package doh.health.bookingmodule.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import doh.health.baselib.R;
import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.baselib.ui.calendarview.MonthView;

@SuppressWarnings("FieldCanBeLocal")
public class BookingSingleMonthView extends MonthView {

    /**
     * Set once in the constructor, so a view that stays alive past midnight keeps comparing
     * against the earlier day.
     */
    private Calendar curCalender;

    private Paint mUnSelectPaint = new Paint();

    private int mRadius;
    private int mRoundRadius;

    /**
     * Rounds to the nearest pixel, e.g. 10 dip at density 2.75 gives 27.5 + 0.5 = 28.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public BookingSingleMonthView(Context context) {
        super(context);

        mUnSelectPaint.setColor(context.getColor(R.color.color_F5F7FD));
        mUnSelectPaint.setAntiAlias(true);
        mUnSelectPaint.setStyle(Paint.Style.FILL);

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int year = calendar.get(java.util.Calendar.YEAR);
        // java.util.Calendar months start at 0, so adding 1 stores January as 1.
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        curCalender = new Calendar();
        curCalender.setYear(year);
        curCalender.setMonth(month);
        curCalender.setDay(day);
        mRoundRadius = dipToPx(context, 10);
    }

    @Override
    public void onPreviewHook() {
        // Integer division runs first, e.g. a 100x120 cell gives 100 / 5 * 2 = 40, a half-side of
        // 40 and so an 80 px square.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Returns false and draws nothing here; selected styling comes only from onDrawText
        // through its isSelected flag.
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Shifts the text baseline up by one dip from the cell's shared baseline.
        float top = y + mTextBaseLine - dipToPx(getContext(), 1);
        final RectF rectF = new RectF();
        rectF.left = cx - mRadius;
        rectF.top = cy - mRadius;
        rectF.right = cx + mRadius;
        rectF.bottom = cy + mRadius;
        // Past days ignore isSelected, so a selected past day looks the same as an unselected one.
        if (calendar.compareTo(curCalender) >= 0) {
            if (isSelected) {
                canvas.drawRoundRect(rectF, mRoundRadius, mRoundRadius, mSelectedPaint);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
            } else {
                canvas.drawRoundRect(rectF, mRoundRadius, mRoundRadius, mUnSelectPaint);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        } else {
            canvas.drawRoundRect(rectF, mRoundRadius, mRoundRadius, mUnSelectPaint);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mOtherMonthTextPaint);
        }
    }


    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // no action
    }

}
