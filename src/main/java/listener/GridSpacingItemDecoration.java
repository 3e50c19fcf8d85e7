/*
 * Gives every grid cell the same fixed inset on all four sides, so two neighbouring cells end up
 * two insets apart.
 */
package listener;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.imagepicker.ui.ImageSelectActivity;
import utils.DensityUtil;

/** A 2dp gap around each cell of the picker grid. */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingItemDecoration(ImageSelectActivity activity) {
        // The 2dp gap is converted to pixels once, at construction, and the same value is reused
        // for every cell.
        spacing = DensityUtil.dip2px(2f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
