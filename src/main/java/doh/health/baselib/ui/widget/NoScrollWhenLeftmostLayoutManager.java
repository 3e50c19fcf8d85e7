package doh.health.baselib.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollWhenLeftmostLayoutManager extends LinearLayoutManager {
    public NoScrollWhenLeftmostLayoutManager(Context context) {
        super(context);
    }

    /**
     * This also returns false for an empty list, where findFirstVisibleItemPosition() gives -1.
     */
    @Override
    public boolean canScrollHorizontally() {
        // Horizontal scrolling is disabled while the first item is visible.
        return super.canScrollHorizontally() && (findFirstVisibleItemPosition() > 0);
    }
}
