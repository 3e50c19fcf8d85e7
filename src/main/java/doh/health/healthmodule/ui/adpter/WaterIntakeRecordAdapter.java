/*
 * Shows intake records as swipeable rows, each with an amount and a formatted time, and a delete
 * view inside the swipe container. Taps on the data area and taps on delete go through one
 * optional listener, to itemClick and deleteClick respectively. Each call gets the bean and the
 * position it was bound at. The adapter never removes records itself; the listener's owner must
 * change the list and call setData or a notify method.
 */
package doh.health.healthmodule.ui.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.beans.WaterIntakeItemDataBean;
import doh.health.baselib.ui.widget.SwipeMenuLayout;

import utils.DateUtils;

import locale.LayoutDirectionUtil;

import java.util.List;
import java.util.Locale;

public class WaterIntakeRecordAdapter extends RecyclerView.Adapter<WaterIntakeRecordAdapter.WaterIntakeRecordViewHolder> {

    public List<WaterIntakeItemDataBean> list;
    public Context context;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Holds the swipe container, the tappable data area inside it and the delete view. All are
     * looked up once per inflated row.
     */
    public static class WaterIntakeRecordViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout item;
        private AppCompatTextView time;
        private AppCompatTextView count;
        private AppCompatTextView delete;
        private SwipeMenuLayout swipeLayout;

        public WaterIntakeRecordViewHolder(@NonNull View view) {
            super(view);
            time=view.findViewById(R.id.tv_water_intake_time);
            count=view.findViewById(R.id.tv_water_intake_data);
            delete=view.findViewById(R.id.tv_delete);
            item=view.findViewById(R.id.data_layout);
            swipeLayout=view.findViewById(R.id.swipe_layout);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull WaterIntakeRecordViewHolder holder, int position) {
        // Skips binding before setData and for a null entry, leaving the holder's views unchanged.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.get(position) == null) {
            return;
        }
        WaterIntakeItemDataBean bean = list.get(position);
        holder.count.setText(String.valueOf(bean.amount));
        holder.time.setText(DateUtils.format(bean.time, "HH:mm", Locale.US));
        // Both listeners are replaced on every bind so they refer to the bean and position now
        // shown. The delete view and the data area report to different callbacks.
        holder.delete.setOnClickListener(view -> notifyDeleteClick(bean, position, view));
        holder.item.setOnClickListener(view -> notifyItemClick(bean, position, view));
        // Swipe direction follows the layout direction
        holder.swipeLayout.setLeftSwipe(!LayoutDirectionUtil.isRtl());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public WaterIntakeRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_water_intake_record_item, parent, false);
        return new WaterIntakeRecordViewHolder(view);
    }

    public WaterIntakeRecordAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<WaterIntakeItemDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private void notifyItemClick(WaterIntakeItemDataBean bean, int position, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.itemClick(bean, position);
        }
    }

    /**
     * Only forwards the request. The record stays in list until the listener's owner removes it
     * and refreshes the adapter.
     */
    private void notifyDeleteClick(WaterIntakeItemDataBean bean, int position, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.deleteClick(bean, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks must be implemented. While no listener is set, item and delete taps are
     * dropped.
     */
    public interface OnItemClickListener {

        void itemClick(WaterIntakeItemDataBean bean, int position);

        void deleteClick(WaterIntakeItemDataBean bean, int position);
    }
}
