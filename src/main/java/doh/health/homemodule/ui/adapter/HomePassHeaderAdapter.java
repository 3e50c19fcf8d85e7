/*
 * Presents another adapter's items behind one extra row at position 0, which shows only its
 * inflated layout. Every outer position above zero maps to the wrapped position minus one for both
 * view type and binding. Holder creation for non-header types goes straight to the wrapped
 * adapter, so its holders and view types pass through unchanged.
 */
package doh.health.homemodule.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps another adapter and puts a single header view in front of its items.
 */
public class HomePassHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mWrappedAdapter;
    private final int mHeaderViewId;

    /**
     * The wrapped adapter's view types must never equal this value, or onCreateViewHolder would
     * inflate the header layout for them.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_ITEM = 1;

    public HomePassHeaderAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int headerViewId) {
        mWrappedAdapter = adapter;
        mHeaderViewId = headerViewId;
    }

    @Override
    public int getItemCount() {
        // The header always adds exactly one row, so an empty wrapped adapter still yields a count
        // of 1.
        return 1 + mWrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        } else {
            return mWrappedAdapter.getItemViewType(position - 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderPosition(position)) {
            // Outer position 3 binds wrapped item 2. The header row gets no binding call because
            // its content comes only from the layout.
            mWrappedAdapter.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mHeaderViewId, parent, false);
            return new HeaderViewHolder(view);
        } else {
            return mWrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    private boolean isFooterPosition(int position) {
        return position == mWrappedAdapter.getItemCount() + 1;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
