/*
 * One listener is built for each cell view and holds the adapter position and item it was bound
 * with. A tap therefore reports the values from bind time.
 */
package q1;

import android.view.View;

import doh.health.baselib.imagepicker.adapter.ImageListAdapter;
import doh.health.baselib.imagepicker.bean.MediaItem;

/** Hands a tap on a cell's image (which 0) or tick (which 1) to the adapter's listener. */
public class ImageItemViewClickListener implements View.OnClickListener {
    private final ImageListAdapter adapter;
    private final int position;
    private final MediaItem item;
    private final int which;

    public ImageItemViewClickListener(ImageListAdapter adapter, int position, MediaItem item, int which) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        // The adapter's currentItem is set before the listener is called, and it is set even when
        // no listener is set.
        adapter.currentItem = item;
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, item, which);
        }
    }
}
