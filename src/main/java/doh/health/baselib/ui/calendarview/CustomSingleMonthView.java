/*
 * Draws a month grid in which today and earlier days can be tapped and selected, while later days
 * are drawn as disabled and ignore taps. Today's date is captured once in the constructor into
 * curCalender. Both onClick and onDrawText compare each cell's Calendar against it. Each day is
 * drawn as a rounded square sized in onPreviewHook, with a text paint chosen per cell and a scheme
 * icon for marked past days.
 */
package doh.health.baselib.ui.calendarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import doh.health.baselib.R;

import utils.DensityUtil;

public class CustomSingleMonthView extends MonthView {
    /**
     * Half the side of each day's square, set in onPreviewHook.
     */
    private int mRadius;

    /**
     * Both paints fill white: this one backs unselected past days, mUnEnablePaint backs future
     * days.
     */
    private final Paint mUnSelectPaint = new Paint();
    private final Paint mUnEnablePaint = new Paint();

    private boolean isRange = false;
    private int mRoundRadius;

    private Calendar curCalender;//当前时间


    public CustomSingleMonthView(Context context) {
        super(context);
        mUnSelectPaint.setColor(context.getColor(R.color.white));
        mUnSelectPaint.setAntiAlias(true);
        mUnSelectPaint.setStyle(Paint.Style.FILL);

        mUnEnablePaint.setColor(context.getColor(R.color.white));
        mUnEnablePaint.setAntiAlias(true);
        mUnEnablePaint.setStyle(Paint.Style.FILL);

        mOtherMonthTextPaint.setColor(ContextCompat.getColor(context,R.color.color_text_5));

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int year = calendar.get(java.util.Calendar.YEAR);
        // Java's Calendar.MONTH counts from 0, so 1 is added.
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DATE);
        curCalender = new Calendar();
        curCalender.setYear(year);
        curCalender.setMonth(month);
        curCalender.setDay(day);
        // Corner radius of 13 dp in pixels; at density 2.0 this is 26.
        mRoundRadius = dipToPx(context, 13);
    }

    private static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to nearest, e.g. 13 dp at density 1.5 gives 19.5 +
        // 0.5 = 20.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {

        Calendar selectCal = getIndex();
        if(selectCal == null){
            return;
        }

        // Later days return without calling super, so tapping them selects nothing.
        if(selectCal.compareTo(curCalender)>0){
            return;
        }
        super.onClick(v);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {

        // Draws nothing; the selected background is drawn in onDrawText instead.
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Text baseline is lifted 1 dp above the cell's baseline.
        float baselineY = mTextBaseLine + y-dipToPx(getContext(),1);
        RectF mRect = new RectF();
        mRect.left = cx - mRadius;
        mRect.top = cy - mRadius;
        mRect.right = cx + mRadius;
        mRect.bottom = cy + mRadius;
        // A result of zero or less means the cell is today or earlier.
        if(calendar.compareTo(curCalender)<=0){
            if (isSelected) {
                canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mSelectedPaint);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
            } else {
                canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mUnSelectPaint);
                canvas.drawText(String.valueOf(calendar.getDay()),
                        cx,
                        baselineY,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

                if(calendar.isCurrentDay()){
                    // The paint is switched to stroke to outline today's square, then set back to
                    // FILL because the same paint draws day text on later calls.
                    mCurDayTextPaint.setStyle(Paint.Style.STROKE);
                    mCurDayTextPaint.setStrokeWidth(DensityUtil.dp2px(1f));
                    canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mCurDayTextPaint);
                    mCurDayTextPaint.setStyle(Paint.Style.FILL);
                }
            }

            if (hasScheme) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mDelegate.getSchemeIcon());
                // The icon is centred horizontally with its bottom on the bottom edge of the
                // square.
                canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2F, (float) (cy + mRadius) - bitmap.getHeight(), mSchemePaint);
            }
        }else{
            canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mUnEnablePaint);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
        }
    }

    public void setIsRange(boolean isRange){
        this.isRange = isRange;
    }


    @Override
    public void onPreviewHook() {
        // Integer division happens first, e.g. 100 by 80 gives 80 / 5 = 16, times 2 = 32, so the
        // square is 64 px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }
}
