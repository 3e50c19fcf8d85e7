/*
 * Lets RecyclerView items slide left to reveal a second child. Only left swipes are allowed and
 * the distance threshold is out of reach. onChildDraw scrolls the item's content rather than
 * moving the item.
 */
package doh.health.baselib.ui.widget;

import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CallBack extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //允许向左滑动
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        //拖动距离不会完成滑动
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Child 1 must be a TextView with a fixed pixel width, and that width caps the reveal.
        // Example: with width 200, dX −150 scrolls the content 150 px left, while at dX −250 it
        // stays where it last was. Super is not called, so the item view is not translated.
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            ViewGroup view = (ViewGroup)viewHolder.itemView;

            //第二个子View的宽度限制滑动距离
            ViewGroup.LayoutParams params = ((TextView)view.getChildAt(1)).getLayoutParams();
            if(Math.abs(dX)<=params.width){
                viewHolder.itemView.scrollTo((int) -dX,0);
            }

        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
