/*
 * Binds a list of WaterIntakeQuickBean entries to tiles that show either a number with its unit or
 * a text description, plus an icon chosen by the bean's quick flag. setData replaces the list
 * reference and redraws every row. The Context given to the constructor is used to inflate each
 * row. Taps pass the bound bean to an optional OnItemClickListener.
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

public class WaterIntakeQuickAdapter extends RecyclerView.Adapter<WaterIntakeQuickAdapter.WaterIntakeQuickViewHolder> {

    public List<WaterIntakeQuickBean> list;
    public Context context;
    private OnItemClickListener mOnItemClickListener;

    public static class WaterIntakeQuickViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView icon;
        private AppCompatTextView count;
        private AppCompatImageView status;
        private AppCompatTextView unit;

        public WaterIntakeQuickViewHolder(@NonNull View view) {
            super(view);
            icon=view.findViewById(R.id.iv_quick_icon);
            count=view.findViewById(R.id.tv_quick_setting_data);
            status=view.findViewById(R.id.iv_default);
            unit=view.findViewById(R.id.tv_quick_setting_unit);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull WaterIntakeQuickViewHolder holder, int position) {
        // Skips binding before setData and for a null entry, leaving the holder's views as they
        // were.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.get(position) == null) {
            return;
        }
        WaterIntakeQuickBean bean = list.get(position);
        // A non-zero value shows as its number with the unit visible, so 250 shows "250". A value
        // of zero shows desc instead and hides the unit.
        if (bean.value != 0) {
            holder.unit.setVisibility(View.VISIBLE);
            holder.count.setText(String.valueOf(bean.value));
        } else {
            holder.unit.setVisibility(View.GONE);
            holder.count.setText(bean.desc);
        }
        // Only the first row shows the status marker. Other positions are set to GONE explicitly
        // because a reused holder may have been bound at position 0 before.
        holder.status.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.icon.setImageResource(bean.quick?doh.health.baselib.R.mipmap.ic_water2: doh.health.baselib.R.mipmap.ic_water_intake_add);
        // The click listener is replaced on every bind, so it always refers to the bean now shown.
        holder.itemView.setOnClickListener(view -> notifyItemClick(bean, view));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public WaterIntakeQuickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_water_intake_quick_item, parent, false);
        return new WaterIntakeQuickViewHolder(view);
    }

    public WaterIntakeQuickAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<WaterIntakeQuickBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private void notifyItemClick(WaterIntakeQuickBean bean, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.itemClick(bean);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void itemClick(WaterIntakeQuickBean bean);
    }
}
