/*
 * Gives RecyclerView items spacing offsets. With a span count of zero, every item after the first
 * gets leftSpace on its start side (the right side when the layout is right-to-left) and topSpace
 * above. With a nonzero span count, items form a grid where only the first column skips the left
 * gap and only the first row skips the top gap.
 */
package doh.health.baselib.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import locale.LayoutDirectionUtil;

public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpace;
    private final int bottomSpace;
    private int leftSpace;
    private int rightSpace;
    private final int spanCount;

    public MyItemDecoration(int top, int bottom, int left, int right, int spanCount) {
        this.topSpace = top;
        this.bottomSpace = bottom;
        this.leftSpace = left;
        this.rightSpace = right;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (spanCount == 0) {
            if (LayoutDirectionUtil.isRtl()) {
                if (position == 0) {
                    outRect.right = 0;
                    outRect.top = 0;
                } else {
                    outRect.right = leftSpace;
                    outRect.top = topSpace;
                }
            } else {
                if (position == 0) {
                    outRect.left = 0;
                    outRect.top = 0;
                } else {
                    outRect.left = leftSpace;
                    outRect.top = topSpace;
                }
            }

        } else {


            // Example with spanCount 3: positions 0, 3 and 6 start a row and get no left gap,
            // while position 4 gets leftSpace; positions 0 to 2 form the first row and get no top
            // gap.
            if (position % spanCount == 0) {
                outRect.left = 0;
            } else {
                outRect.left = leftSpace;
            }


            if (position < spanCount) {
                outRect.top = 0;
            } else {
                outRect.top = topSpace;
            }

        }


    }


}
