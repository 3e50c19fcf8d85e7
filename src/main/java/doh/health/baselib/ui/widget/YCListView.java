/*
 * ListView that fans scroll events out to many listeners. The first setOnScrollListener call
 * registers one internal dispatcher with the base ListView; that call and each later one append to
 * a list instead of replacing, and the dispatcher forwards each onScroll and onScrollStateChanged
 * to every non-null entry in insertion order. The adapter given to setAdapter is also kept, so
 * callers can get back the exact object they set.
 */
package doh.health.baselib.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持多个滚动监听的listview
 */
public class YCListView extends ListView {

    /**
     * Single dispatcher registered with ListView; created lazily on first use and then kept for
     * the life of the view.
     */
    private AbsListView.OnScrollListener mScrollListener = null;

    /**
     * Null until the first add, which the remove and clear methods allow for. Duplicates are
     * allowed, so a listener added twice is called twice per event.
     */
    private List<AbsListView.OnScrollListener> mScrollListeners;

    private ListAdapter mAdapter;

    /**
     * Widens the inherited protected method to public so outside code can read the offset; the
     * value is unchanged.
     */
    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    /**
     * Same widening for the scroll range.
     */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // ListView may wrap the adapter, for example when headers or footers exist, so getAdapter
        // can return another object; this keeps the caller's own.
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    public ListAdapter getSourceAdapter(){
        return mAdapter;
    }

    public YCListView(final Context context) {
        super(context);
    }

    public YCListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public YCListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public YCListView(final Context context, final AttributeSet attrs, final int defStyleAttr,
                       final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * List removal drops only the first equal entry, so a listener added twice stays registered
     * once; the dispatcher stays installed and simply finds fewer entries.
     */
    public void removeOnScrollListener(final AbsListView.OnScrollListener onScrollListener) {
        if (mScrollListeners != null) {
            mScrollListeners.remove(onScrollListener);
        }
    }


    public void clearOnScrollListeners() {
        if (mScrollListeners != null) {
            mScrollListeners.clear();
        }
    }


    @Override
    public void setOnScrollListener(final AbsListView.OnScrollListener onScrollListener) {
        // Installing the dispatcher is idempotent, so each call after the first only appends. A
        // null listener is stored and skipped at dispatch.
        setupOnScrollListener();
        if (mScrollListeners == null) {
            mScrollListeners = new ArrayList<>();
        }
        mScrollListeners.add(onScrollListener);
    }


    private void setupOnScrollListener() {
        if (mScrollListener == null) {
            mScrollListener = new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(final AbsListView view, final int firstVisibleItem,
                                     final int visibleItemCount, final int totalItemCount) {
                    // The list is read on every event, so listeners added or removed between
                    // events take effect on the next one.
                    if (getScrollListeners(YCListView.this) != null
                            && getScrollListeners(YCListView.this).size() > 0) {
                        List<AbsListView.OnScrollListener> listeners = getScrollListeners(
                                YCListView.this);
                        for (OnScrollListener listener : listeners) {
                            if (listener != null) {
                                listener.onScroll(view, firstVisibleItem, visibleItemCount,
                                        totalItemCount);
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                    if (getScrollListeners(YCListView.this) != null
                            && getScrollListeners(YCListView.this).size() > 0) {
                        List<AbsListView.OnScrollListener> listeners = getScrollListeners(
                                YCListView.this);
                        for (OnScrollListener listener : listeners) {
                            if (listener != null) {
                                listener.onScrollStateChanged(view, scrollState);
                            }
                        }
                    }
                }
            };
            // Goes to the base class directly; this class's override would only add the dispatcher
            // to its own list instead of registering it with ListView.
            super.setOnScrollListener(mScrollListener);
        }
    }

    /**
     * Returns the live list itself as a raw List, or null if nothing was ever added.
     */
    public static List getScrollListeners(final YCListView listView) {
        return listView.mScrollListeners;
    }

}
