/*
 * Shows a list of type strings in a RecyclerView: setData swaps in the caller's list and redraws
 * everything, onCreateViewHolder inflates layout_item_health_habit and caches its text and image
 * views, and onBindViewHolder fills each row's label, icon and background from SportTypeUtils by
 * type. A tap on a row is passed as that row's type string to the listener registered through
 * setOnItemClickListener, if one is set.
 */
package doh.health.healthmodule.ui.adpter;

import sport.SportTypeUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.healthmodule.R;

import java.util.List;

/**
 * 健康页面习惯RecyclerView的适配器
 */
public class HealthHabitAdapter extends RecyclerView.Adapter<HealthHabitAdapter.HealthHabitViewHolder> {
    private Context mContext;
    /**
     * Null until setData is called; getItemCount then reports 0, so no row is bound.
     */
    private List<String> healthHabitList;
    private OnItemClickListener mOnItemClickListener;

    public HealthHabitAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public HealthHabitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_health_habit, parent, false);
        return new HealthHabitViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HealthHabitViewHolder holder, int position) {
        // A null entry is skipped, leaving that row's views exactly as they were before this bind.
        if (healthHabitList != null && !healthHabitList.isEmpty()) {
            String type = healthHabitList.get(position);
            if (type != null) {
                HealthHabitViewHolder.getName(holder).setText(SportTypeUtils.getName(type));
                HealthHabitViewHolder.getIcon(holder).setImageResource(SportTypeUtils.getIcon(type));
                holder.itemView.setBackgroundResource(SportTypeUtils.getBackground(type));
                // The lambda captures the type string rather than the position, so the click
                // reports the item this row was bound to even if rows move later.
                holder.itemView.setOnClickListener(view -> handleItemClick(type, view));
            }
        }
    }

    private void handleItemClick(String type, View view) {
        // With no listener set, taps are ignored.
        if (null != mOnItemClickListener) {
            mOnItemClickListener.itemClick(type);
        }
    }

    @Override
    public int getItemCount() {
        return healthHabitList == null ? 0 : healthHabitList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<String> list){
        // The caller's list object itself is kept, so later changes to it appear only after
        // another notify call.
        this.healthHabitList = list;
        notifyDataSetChanged();
    }

    public static class HealthHabitViewHolder extends RecyclerView.ViewHolder{

        private final AppCompatTextView name;
        private final AppCompatImageView icon;

        public HealthHabitViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_habit_type);
            icon = itemView.findViewById(R.id.iv_habit_type);
        }

        public static AppCompatTextView getName(HealthHabitViewHolder holder) {
            return holder.name;
        }

        public static AppCompatImageView getIcon(HealthHabitViewHolder holder) {
            return holder.icon;
        }
    }

    public interface OnItemClickListener {
        void itemClick(String type);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
