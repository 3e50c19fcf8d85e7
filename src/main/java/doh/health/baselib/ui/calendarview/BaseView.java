package doh.health.baselib.ui.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * A view that draws a grid of days: the paints, the cell size and the days it shows, the marks
 * and the selection taken from the delegate.
 */
public abstract class BaseView extends View implements View.OnClickListener, View.OnLongClickListener {

    protected CalendarViewDelegate mDelegate;

    /** The layout around the calendar when it has one, else null. */
    protected CalendarLayout mParentLayout;

    protected final Paint mCurMonthTextPaint = new Paint();
    protected final Paint mOtherMonthTextPaint = new Paint();
    protected final Paint mCurDayTextPaint = new Paint();
    protected final Paint mSelectTextPaint = new Paint();
    protected final Paint mSelectedPaint = new Paint();
    protected final Paint mSchemePaint = new Paint();

    protected List<Calendar> mItems;

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    /** The index in mItems of the selected day, -1 when it is not shown. */
    protected int mCurrentItem = -1;

    /** Where the last touch was, for the click that follows it. */
    float mX;
    float mY;

    public BaseView(Context context) {
        super(context);
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    final void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        mCurMonthTextPaint.setColor(delegate.mCurMonthTextColor);
        mOtherMonthTextPaint.setColor(delegate.mOtherMonthTextColor);
        mCurDayTextPaint.setColor(delegate.mCurDayTextColor);
        mSelectTextPaint.setColor(delegate.mSelectedTextColor);
        mSelectedPaint.setColor(delegate.mSelectedThemeColor);
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint}) {
            paint.setTextSize(delegate.getDayTextSize());
        }
        mItemHeight = delegate.getCalendarItemHeight();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    /** Called with the cell size known, before the days are drawn. */
    protected void onPreviewHook() {
    }

    protected boolean isInRange(Calendar calendar) {
        return mDelegate != null && CalendarUtil.isCalendarInRange(calendar, mDelegate);
    }

    /** Applies the marks and the selection of the delegate to the days shown, then redraws. */
    final void update() {
        if (mItems == null) {
            return;
        }
        for (Calendar calendar : mItems) {
            Calendar marked = mDelegate.mSchemeDatesMap.get(calendar.toString());
            if (marked != null) {
                calendar.mergeScheme(marked);
            } else {
                calendar.clearScheme();
            }
        }
        mCurrentItem = mDelegate.mSelectedCalendar == null ? -1 : mItems.indexOf(mDelegate.mSelectedCalendar);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() == 1 && (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_UP)) {
            mX = event.getX();
            mY = event.getY();
        }
        return super.onTouchEvent(event);
    }
}
