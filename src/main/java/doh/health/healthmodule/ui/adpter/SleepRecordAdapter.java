/*
 * Shows sleep records as swipeable rows, each with its duration, its start and end clock times,
 * and a delete view. setData replaces the list and redraws everything. onBindViewHolder reads that
 * list and wires row taps and delete taps to one listener, which gets the record and its position.
 * Swipe direction is set on each bound row from the current layout direction.
 */
package doh.health.healthmodule.ui.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.beans.SleepDataBean;
import doh.health.baselib.ui.widget.SwipeMenuLayout;

import locale.LayoutDirectionUtil;

import utils.DateUtils;

import java.util.List;
import java.util.Locale;

public class SleepRecordAdapter extends RecyclerView.Adapter<SleepRecordAdapter.SleepRecordViewHolder> {

    /**
     * Public, but setData is the path that also tells the RecyclerView to redraw.
     */
    public List<SleepDataBean> list;
    private OnItemClickListener mOnItemClickListener;
    public Context context;

    @NonNull
    @Override
    public SleepRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        android.view.View view = android.view.LayoutInflater.from(context).inflate(R.layout.layout_sleep_record_item, parent, false);

        return new SleepRecordViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull SleepRecordViewHolder holder, int position) {
        if (null != list && !list.isEmpty() && null != list.get(position)) {

            SleepDataBean bean = list.get(position);

            // Times are in milliseconds, and their difference is turned into whole seconds before
            // formatting. For example, begin 1,000,000 and end 28,000,000 give 27,000 seconds. The
            // division truncates, and an endTime before beginTime gives a negative value.
            holder.count.setText(DateUtils.formatDuration((int)((bean.endTime-bean.beginTime)/1000L)));

            // Shows start and end as one range such as 23:10-06:45, both with pattern HH:mm and
            // Locale.US.
            holder.time.setText(DateUtils.formatTime(bean.beginTime, "HH:mm", Locale.US) + "-" + DateUtils.formatTime(bean.endTime, "HH:mm", Locale.US));

            // The position captured here is the index at bind time. It matches the list as long as
            // the list changes only through setData, which rebinds every row.
            holder.delete.setOnClickListener(v -> handleDeleteClick(bean, position, v));

            holder.item.setOnClickListener(v -> handleItemClick(bean, position, v));

            // Left swipe is on in left-to-right layouts and off in right-to-left ones.
            holder.swipeLayout.setLeftSwipe(!LayoutDirectionUtil.isRtl());

        }
    }

    private void handleItemClick(SleepDataBean bean, int position, android.view.View view) {
        if (null != mOnItemClickListener) {
            mOnItemClickListener.itemClick(bean, position);
        }
    }

    /**
     * Does nothing when no listener is set, so any removal of the record is left to the listener.
     */
    private void handleDeleteClick(SleepDataBean bean, int position, android.view.View view) {
        if (null != mOnItemClickListener) {
            mOnItemClickListener.deleteClick(bean, position);
        }
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public SleepRecordAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<SleepDataBean> dataList) {
        this.list = dataList;

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class SleepRecordViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView time;
        private AppCompatTextView count;
        private AppCompatTextView delete;
        private RelativeLayout item;
        private SwipeMenuLayout swipeLayout;


        public SleepRecordViewHolder(@NonNull android.view.View itemView) {
            super(itemView);

            time = itemView.findViewById(R.id.tv_sleep_time);
            count = itemView.findViewById(R.id.tv_sleep_data);
            delete = itemView.findViewById(R.id.tv_delete);
            item = itemView.findViewById(R.id.data_layout);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
        }
    }

    /**
     * deleteClick fires from the delete view and itemClick from the data layout, and both receive
     * the position from bind time.
     */
    public interface OnItemClickListener {
        void itemClick(SleepDataBean bean, int position);

        void deleteClick(SleepDataBean bean, int position);
    }
}
