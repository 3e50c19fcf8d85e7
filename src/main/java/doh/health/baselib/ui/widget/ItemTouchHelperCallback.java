/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper: rows move only up or down,
 * only while the row's iv_drag view is pressed, and swiping is turned off. When a drag starts,
 * onSelectedChanged raises the row with elevation and a shadow and records its start position.
 * Each onMove swaps the two entries in dataList, tells the adapter, and keeps the latest target.
 * clearView then restores the flat white background and reports to dragResult whether the row
 * ended somewhere other than where it started.
 */
package doh.health.baselib.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.beans.DragResult;

import utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Description：ItemTouchHelper的回调，监听一些主要的方法
 **/
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Reordered in place by onMove, so its indices must match the adapter positions; otherwise a
     * swap touches the wrong entries or goes out of range.
     */
    private ArrayList dataList = null;
    /**
     * Set together when a drag starts; endPosition then follows every onMove target, which lets
     * clearView tell whether the order changed.
     */
    private int startPosition;
    private int endPosition;
    /**
     * May be null, in which case the end of a drag is simply not reported.
     */
    private DragResult dragResult;

    public ItemTouchHelperCallback(ArrayList dataList,DragResult dragResult) {
        this.dataList = dataList;
        this.dragResult = dragResult;
    }


    /**
     * 是否拖动item
     * @param viewHolder
     * @return
     */
    private boolean shouldMoveItem(RecyclerView.ViewHolder viewHolder){
        // Each row layout needs an iv_drag view; pressing that handle is the only way a drag is
        // allowed to begin.
        View view = viewHolder.itemView.findViewById(R.id.iv_drag);
        return view.isPressed();
    }

    /**
     * 拖动结束
     * @param recyclerView
     * @param viewHolder
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setElevation(0f);
        ShadowDrawable.setShadowDrawable(viewHolder.itemView, AppCompatResources.getDrawable(viewHolder.itemView.getContext(),R.drawable.shape_radius_15dp_color_white));
        // Example: a row dragged from 2 down to 4 goes through onMove 2→3 and 3→4, so endPosition
        // is 4 and complete(true) is sent; dragging it back to 2 before release gives
        // complete(false).
        if(dragResult != null){
            dragResult.complete(startPosition != endPosition);
        }
    }

    /**
     * 设置拖拽的方向
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swip = 0;
        // With the handle not pressed both flags are 0, so touching the rest of the row starts no
        // drag.
        if(!shouldMoveItem(viewHolder)) {
            drag = 0;
        }
        return makeMovementFlags(drag, swip);
    }

    /**
     * 拖拽移动item
     * @param recyclerView
     * @param source
     * @param target
     * @return
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        endPosition = toPosition;
        // The backing list is reordered before the adapter is notified, so a rebind reads the
        // moved data.
        Collections.swap(dataList, fromPosition, toPosition);
        if(recyclerView.getAdapter() != null){
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    /**
     * 手指松开，滑动的效果
     * @param viewHolder
     * @param direction
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * 滑动或拖动时的回调方法
     * @param viewHolder
     * @param actionState
     */
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state raises the row; with swipe flags at 0 this in practice means a drag.
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            if(viewHolder != null){
                viewHolder.itemView.setElevation(3 * DensityUtil.getDensity());
                ShadowDrawable.setShadowDrawable(viewHolder.itemView,ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.white), DensityUtil.dp2px(15), ContextCompat.getColor(viewHolder.itemView.getContext(),R.color.black_10), DensityUtil.dp2px(2),0,0);
            }
        }
        // On release the helper passes a null holder with the idle state, so the positions
        // recorded at drag start are kept for clearView.
        if(viewHolder != null){
            startPosition = viewHolder.getAdapterPosition();
            endPosition = startPosition;
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 更换数据源
     * @param dataList
     */
    public void stDataList(ArrayList dataList){
        // Later swaps act on this list, so it has to be replaced whenever the adapter starts
        // showing different data.
        this.dataList = dataList;
    }

}
