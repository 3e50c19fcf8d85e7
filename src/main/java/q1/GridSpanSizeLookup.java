/*
 * With a span of 1 at each position, the grid puts as many cells in a row as its layout manager
 * has spans.
 */
package q1;

import androidx.recyclerview.widget.GridLayoutManager;

import doh.health.baselib.imagepicker.adapter.ImageListAdapter;

/** Every picker cell takes one span. */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final ImageListAdapter adapter;

    public GridSpanSizeLookup(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
