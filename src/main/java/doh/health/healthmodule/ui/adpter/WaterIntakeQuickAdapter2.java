/*
 * Follows the same binding pattern as the first quick adapter, but each row has only one text view
 * plus the first-row status marker. The value is shown with an "ml" suffix, or the description
 * when the value is zero. Clicks report both the bean and its position to an optional listener.
 * setData swaps in the caller's list and redraws all rows.
 */
package doh.health.healthmodule.ui.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.WaterIntakeQuickBean;
import doh.health.healthmodule.R;

import java.util.List;

public class WaterIntakeQuickAdapter2 extends RecyclerView.Adapter<WaterIntakeQuickAdapter2.WaterIntakeQuickViewHolder2> {

    public List<WaterIntakeQuickBean> list;
    public Context context;
    private OnItemClickListener mOnItemClickListener;

    public static class WaterIntakeQuickViewHolder2 extends RecyclerView.ViewHolder {
        private AppCompatTextView count;
        private AppCompatImageView status;

        public WaterIntakeQuickViewHolder2(@NonNull View view) {
            super(view);
            count=view.findViewById(R.id.tv_quick_setting_data);
            status=view.findViewById(R.id.iv_default);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull WaterIntakeQuickViewHolder2 holder, int position) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.get(position) == null) {
            return;
        }
        WaterIntakeQuickBean bean = list.get(position);
        // A value of 500 becomes "500ml". A value of 0 falls back to desc, so "0ml" is never
        // shown.
        holder.count.setText(bean.value != 0 ? bean.value+"ml" : bean.desc);
        // GONE must be set for the other positions because holders are recycled and may still
        // carry the visible marker from position 0.
        holder.status.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The position given to the listener is the one captured when this row was bound.
        holder.itemView.setOnClickListener(view -> notifyItemClick(bean, position, view));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is not called before setData.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public WaterIntakeQuickViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_water_intake_quick_setting_item, parent, false);
        return new WaterIntakeQuickViewHolder2(view);
    }

    public WaterIntakeQuickAdapter2(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<WaterIntakeQuickBean> list) {
        // Keeps the caller's list itself rather than a copy; later outside edits show only after
        // another notify call.
        this.list = list;
        notifyDataSetChanged();
    }

    private void notifyItemClick(WaterIntakeQuickBean bean, int position, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.itemClick(bean, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void itemClick(WaterIntakeQuickBean bean, int position);
    }
}
