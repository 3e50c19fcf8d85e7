/*
 * Runs a single-row or single-column RecyclerView and, through a LinearSnapHelper, snaps an item
 * to the centre after scrolling. attach must be called to install this manager, the snap helper
 * and a scroll listener. That listener compares the snapped item's position with the last one
 * stored in selected and calls the OnItemSelectedListener only when it differs.
 */
package doh.health.baselib.ui.image;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-row list whose items snap to its centre; the item that settles there is reported as
 * selected (also while a fling is still settling when callbackInFling is set).
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    private OnItemSelectedListener listener;
    private boolean callbackInFling;
    private int selected = RecyclerView.NO_POSITION;

    public GalleryLayoutManager(int orientation) {
        // Orientation 0 maps to HORIZONTAL and any other value to VERTICAL; the null context is
        // handed on to LinearLayoutManager's constructor.
        super(null, orientation == 0 ? HORIZONTAL : VERTICAL, false);
    }

    public void attach(RecyclerView recyclerView, int position) {
        recyclerView.setLayoutManager(this);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // SETTLING is also accepted when callbackInFling is on, so the item nearest the
                // centre is reported while a fling is still slowing down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        || (callbackInFling && newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                    View view = snapHelper.findSnapView(GalleryLayoutManager.this);
                    if (view == null) {
                        return;
                    }
                    int position = getPosition(view);
                    if (position != selected) {
                        selected = position;
                        if (listener != null) {
                            listener.onItemSelected(rv, view, position);
                        }
                    }
                }
            }
        });
        scrollToPosition(position);
        // Recording the start position here means the first settle on that same item fires no
        // callback.
        selected = position;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCallbackInFling(boolean callbackInFling) {
        this.callbackInFling = callbackInFling;
    }
}
