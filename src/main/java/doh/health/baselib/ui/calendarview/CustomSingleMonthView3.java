/*
 * Draws a single-select month grid in which only days up to the date captured in the constructor
 * can be tapped or drawn. onClick drops taps on later days before passing the rest to the base
 * handler. onDrawText paints each allowed day as a rounded square, filled with mSelectedPaint when
 * selected and a light fill otherwise, plus an optional scheme icon. onDrawSelected and
 * onDrawScheme draw nothing, so every cell's look comes from onDrawText. That look is sized by
 * mRadius, which onPreviewHook derives from the cell size.
 */
package doh.health.baselib.ui.calendarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import doh.health.baselib.R;

public class CustomSingleMonthView3 extends MonthView {

    private int mRadius;
    private final Paint mUnSelectPaint = new Paint();
    private final Paint mUnEnablePaint = new Paint();
    /**
     * Today's date with a 1-based month, fixed at construction; it serves as the cutoff for taps
     * and drawing.
     */
    private Calendar curCalender;
    private int mRoundRadius;

    private boolean isRange = false;

    public CustomSingleMonthView3(Context context) {
        super(context);

        mUnSelectPaint.setColor(context.getColor(R.color.color_F5F7FD));
        mUnSelectPaint.setAntiAlias(true);
        mUnSelectPaint.setStyle(Paint.Style.FILL);

        mUnEnablePaint.setColor(context.getColor(R.color.black_5));
        mUnEnablePaint.setAntiAlias(true);
        mUnEnablePaint.setStyle(Paint.Style.FILL);

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int curYear = calendar.get(java.util.Calendar.YEAR);
        int curMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        int curDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);

        this.curCalender = new Calendar();
        this.curCalender.setYear(curYear);
        this.curCalender.setMonth(curMonth);
        this.curCalender.setDay(curDay);

        // Corner radius in pixels; at density 2 the 13 dp becomes 26.5, which truncates to 26.
        mRoundRadius = dipToPx(context, 13);
    }
    public void setIsRange(boolean isRange) {
        this.isRange = isRange;
    }

    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = getIndex();
        // When the tap does not land on a day, there is nothing to select.
        if (calendar == null) {
            return;
        }
        // 今天之后的日期不可点击
        if (calendar.compareTo(curCalender) > 0) {
            return;
        }
        // Only days at or before the captured date reach the base click handling, so later days
        // can never become selected.
        super.onClick(view);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // No separate selection background is drawn; onDrawText fills the selected square itself.
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);

        RectF rect = new RectF();
        rect.left = cx - mRadius;
        rect.top = cy - mRadius;
        rect.right = cx + mRadius;
        rect.bottom = cy + mRadius;

        // Days after the captured date get nothing drawn, so their cells stay blank.
        if (calendar.compareTo(curCalender) <= 0) {

            if (isSelected) {
                canvas.drawRoundRect(rect, mRoundRadius, mRoundRadius, mSelectedPaint);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
            } else {
                canvas.drawRoundRect(rect, mRoundRadius, mRoundRadius, mUnSelectPaint);
                // Every unselected allowed day uses the other-month text paint, so today's number
                // looks the same as other days.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
            }
            // The icon appears only on allowed days. It is decoded on every draw and sits centred
            // with its bottom on the square's bottom edge.
            if (hasScheme) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mDelegate.getSchemeIcon());
                float dx = cx - (bitmap.getWidth() / 2f);
                float dy = cy + mRadius - bitmap.getHeight();
                canvas.drawBitmap(bitmap, dx, dy, mSchemePaint);
            }
        }

    }

    @Override
    public void onPreviewHook() {
        // For example, cells of 120 by 90 px give 90 / 5 = 18, then 36, so each square is 72 px
        // wide.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }
}
