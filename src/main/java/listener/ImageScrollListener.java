/*
 * Loads picker thumbnails only for the cells that are visible. loadVisible runs when a scroll
 * comes to rest, and MediaLoaderCallbacks also calls it after each new load.
 */
package listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.imagepicker.ui.ImageSelectActivity;

/** Thumbnails load only for the cells on screen once the grid stops scrolling. */
public class ImageScrollListener extends RecyclerView.OnScrollListener {
    private final ImageSelectActivity activity;

    public ImageScrollListener(ImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            loadVisible(activity);
        }
    }

    /**
     * Reads the visible range from the grid's layout manager, so the list must use a
     * GridLayoutManager. The first visible position is also stored as the activity's scroll
     * position.
     */
    public static void loadVisible(ImageSelectActivity activity) {
        GridLayoutManager manager = (GridLayoutManager) activity.recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        activity.scrollPosition = first;
        // The first position can be -1 when no item is visible, hence the clamp to 0. The second
        // bound keeps the loop inside mediaItems: with first 12, last 23 and 20 items, positions
        // 12 to 19 are loaded.
        for (int i = Math.max(first, 0); i <= last && i < activity.mediaItems.size(); i++) {
            activity.updateItemImage(i);
        }
    }
}
