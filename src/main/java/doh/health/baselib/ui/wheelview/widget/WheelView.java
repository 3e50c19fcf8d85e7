package doh.health.baselib.ui.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import doh.health.baselib.ui.wheelview.adapter.BaseWheelAdapter;

/**
 * A scrolling wheel of text rows: wheelSize rows are visible, the middle one is the chosen entry.
 * A scroll comes to rest on a whole row; the middle row takes the selected colour and size.
 */
public class WheelView extends ListView {
    private static final int ROW_DP = 40;
    private BaseWheelAdapter adapter;
    private WheelViewStyle style = new WheelViewStyle();
    private int wheelSize = 3;
    private int currentPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    View first = getChildAt(0);
                    int index = getFirstVisiblePosition() + (-first.getTop() > rowHeight() / 2 ? 1 : 0);
                    setSelection(Math.min(index, adapter == null ? 0 : adapter.getCount() - wheelSize));
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                refreshStyle();
            }
        });
    }

    /** The look of the rows: colours and sizes (sp) of the middle row and of the others. */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int selectedTextColor = -1;
        public int textColor = -1;
        public float selectedTextSize = -1;
        public float textSize = -1;
    }

    private int rowHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_DP, getResources().getDisplayMetrics());
    }

    public void setWheelAdapter(BaseWheelAdapter adapter) {
        this.adapter = adapter;
        adapter.setRows(wheelSize / 2, rowHeight());
        setAdapter(adapter);
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        if (style.backgroundColor != -1) setBackgroundColor(style.backgroundColor);
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        if (adapter != null) adapter.setRows(wheelSize / 2, rowHeight());
        requestLayout();
    }

    /** The wheel does not wrap round from the last entry to the first. */
    public void setLoop(boolean loop) {
    }

    public void setWheelData(List data) {
        adapter.setData(data);
    }

    /** Puts the entry at position in the middle of the wheel. */
    @Override
    public void setSelection(int position) {
        currentPosition = Math.max(position, 0);
        super.setSelection(currentPosition);
        refreshStyle();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight() * wheelSize, MeasureSpec.EXACTLY));
    }

    private void refreshStyle() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView text = findText(getChildAt(i));
            if (text == null) continue;
            boolean middle = getFirstVisiblePosition() + i == currentPosition + wheelSize / 2;
            int color = middle ? style.selectedTextColor : style.textColor;
            float size = middle ? style.selectedTextSize : style.textSize;
            if (color != -1) text.setTextColor(color);
            if (size > 0) text.setTextSize(size);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
