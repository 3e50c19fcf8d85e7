/*
 * Shows habit entries as rows, each with a title, icon and background picked from the entry's
 * type, a keep-it-up line, and a status icon plus strike-through driven by the entry's tc value.
 * setData replaces the list whole and redraws every row, and getItemCount and onBindViewHolder
 * both read that one field. A tap on a row passes the bound entry to the listener set through
 * setOnItemClickListener, if one is set.
 */
package doh.health.healthmodule.ui.adpter;

import sport.SportTypeUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.HealthHabitDataBean;
import doh.health.healthmodule.R;

import utils.ResourceUtils;

import java.util.List;

public class ShowHabitAdapter extends RecyclerView.Adapter<ShowHabitAdapter.ShowHabitViewHolder> {

    private List<HealthHabitDataBean> list;
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public ShowHabitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_health_habit_show, parent, false);
        return new ShowHabitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowHabitViewHolder holder, int position) {

        // Nothing is rebound for a null entry, so a recycled row keeps whatever it showed before.
        if (null != list && !list.isEmpty() && null != list.get(position)) {

            HealthHabitDataBean bean = list.get(position);

            holder.name.setText(SportTypeUtils.getTitle(bean.type));
            holder.icon.setImageResource(SportTypeUtils.getIconRes(bean.type));
            holder.itemView.setBackgroundResource(SportTypeUtils.getBackground(bean.type));
            // The plural string is used only when kc is above 1, and 1, 0 or a negative value
            // takes the singular one. For example, kc 3 gives keep_it_up_for_days and kc 1 gives
            // keep_it_up_for_day.
            if (bean.kc > 1) {
                holder.keep.setText(ResourceUtils.getFormattedString(R.string.keep_it_up_for_days, bean.kc));
            } else {
                holder.keep.setText(ResourceUtils.getFormattedString(R.string.keep_it_up_for_day, bean.kc));
            }

            // Only tc 0 shows the unchecked icon, and any other value shows the complete icon.
            holder.status.setImageResource(
                    bean.tc == 0 ? doh.health.baselib.R.mipmap.ic_habits_un_check : doh.health.baselib.R.mipmap.ic_habit_type_complete
            );

            holder.itemView.setOnClickListener(v -> handleItemClick(bean, v));


            // Strike-through is set only for tc exactly 1, so a value such as 2 shows the complete
            // icon without strike-through.
            if (bean.tc == 1) {
                holder.name.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | holder.name.getPaintFlags());
            } else {
                holder.name.getPaint().setFlags(0);
                holder.name.getPaint().setAntiAlias(true);
            }

        }
    }

    private void handleItemClick ( HealthHabitDataBean bean, View view){
        if (null != mOnItemClickListener) {
            mOnItemClickListener.itemClick(bean);
        }
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public ShowHabitAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, not a copy, and redraws all rows. Later changes made
     * to that same list appear only after another notify.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<HealthHabitDataBean> dataList) {
        this.list = dataList;

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class ShowHabitViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView name;
        private AppCompatImageView icon;
        private AppCompatImageView status;
        private AppCompatTextView keep;


        public ShowHabitViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_habit_type);
            icon = itemView.findViewById(R.id.iv_habit_type);
            status = itemView.findViewById(R.id.iv_habit_type_complete_status);
            keep = itemView.findViewById(R.id.tv_habit_keep);
        }
    }

    public interface OnItemClickListener {
        void itemClick(HealthHabitDataBean bean);
    }
}
