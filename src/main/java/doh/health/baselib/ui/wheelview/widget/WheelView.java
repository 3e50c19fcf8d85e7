/*
 * Turns a ListView into a picker. onMeasure sizes it to wheelSize rows and pads top and bottom so
 * the first and last entries can reach the middle. select places a position at the top padding,
 * which is the middle row. layoutChildren highlights the row at currentPosition, and an idle
 * scroll runs settle. setWheelAdapter must be called before setWheelData, which goes straight to
 * the adapter field.
 */
package doh.health.baselib.ui.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import doh.health.baselib.ui.wheelview.adapter.BaseWheelAdapter;

/**
 * A picker wheel: a list showing wheelSize rows whose middle row is the chosen entry. A scroll
 * that stops settles the nearest row in the middle and reports it as chosen.
 */
public class WheelView<T> extends ListView {
    private BaseWheelAdapter<T> adapter;
    private WheelViewStyle style;
    /**
     * Rows shown at once; with an odd size such as 3, one row sits above the middle and one below
     * it.
     */
    private int wheelSize = 3;
    private int currentPosition;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setClipToPadding(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only an idle list with laid-out rows is settled, so flings and drags are never
                // interrupted.
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        // Needs a non-null style; rows pick up its colours on the next layout pass.
        setBackgroundColor(style.backgroundColor);
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        requestLayout();
    }

    /** A wheel here always ends at its first and last entries. */
    public void setLoop(boolean loop) {
    }

    public void setWheelData(List<T> data) {
        adapter.setData(data);
    }

    /** Chooses the entry; the listener (also one set just after this) hears of it. */
    @Override
    public void setSelection(int position) {
        select(position);
        post(() -> {
            // The bounds check skips the callback when the position is past the data, e.g.
            // position 5 with 3 entries.
            if (listener != null && currentPosition < getCount()) listener.onItemSelected(currentPosition, adapter.getItem(currentPosition));
        });
    }

    private void select(int position) {
        // Negative positions are clamped to 0; positions past the end are kept as given.
        currentPosition = Math.max(0, position);
        // Placing the row at the top padding puts it in the middle, because that padding equals
        // the height of the rows above the middle.
        super.setSelectionFromTop(currentPosition, getPaddingTop());
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0 || getCount() > 0) {
            View row = getChildCount() > 0 ? getChildAt(0) : null;
            int rowHeight = row != null ? row.getMeasuredHeight() : 0;
            // Row height is known only after a measure with children present; until then the
            // ListView's own measurement stands.
            if (rowHeight > 0) {
                // room for the rows above and below the middle one
                int pad = rowHeight * (wheelSize / 2);
                if (getPaddingTop() != pad) setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
                setMeasuredDimension(getMeasuredWidth(), rowHeight * wheelSize);
            }
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Adds the first visible position because child index i counts only the visible rows.
            boolean selected = getFirstVisiblePosition() + i == currentPosition;
            colour(child, selected);
        }
    }

    private void colour(View view, boolean selected) {
        if (style == null) return;
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(selected ? style.selectedTextColor : style.textColor);
            ((TextView) view).setTextSize(selected ? style.selectedTextSize : style.textSize);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Walks nested layouts so every TextView in a compound row gets the colour and size.
            for (int i = 0; i < group.getChildCount(); i++) colour(group.getChildAt(i), selected);
        }
    }

    /** Brings the row nearest the middle to the middle and reports it. */
    private void settle() {
        int middle = getHeight() / 2;
        int best = 0;
        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Distance from each row's centre to the list's centre; the smallest wins, and its
            // adapter position is the first visible position plus i.
            int d = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (d < distance) {
                distance = d;
                best = getFirstVisiblePosition() + i;
            }
        }
        if (best >= getCount()) return;
        // Worked out before select, which overwrites currentPosition, so settling again on the
        // same row stays silent.
        boolean changed = best != currentPosition;
        select(best);
        if (changed && listener != null) {
            listener.onItemSelected(best, adapter.getItem(best));
        }
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /** Colours and text sizes (sp) of the rows, and the wheel's background. */
    public static class WheelViewStyle {
        public int backgroundColor;
        public int textColor;
        public int selectedTextColor;
        public float textSize;
        public float selectedTextSize;
    }
}
