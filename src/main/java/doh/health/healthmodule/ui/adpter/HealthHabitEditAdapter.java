/*
 * Shows editable rows of HealthHabitDataBean items: onCreateViewHolder inflates baselib's
 * item_add_habit, and onBindViewHolder sets each row's name and icon from SportTypeUtils by the
 * bean's type, a counter text built from kc, and which of the add, delete and drag controls show,
 * chosen by tc. Taps on add or delete look the bean up again by position and hand it to the
 * registered OnItemClickListener. Layout and view ids come from baselib's R, while the two strings
 * are qualified with the module's own R.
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

import doh.health.baselib.R;
import doh.health.baselib.beans.HealthHabitDataBean;

import utils.ResourceUtils;

import java.util.List;

import sport.SportTypeUtils;

/**
 * 健康习惯数据编辑的RecyclerView
 */
public class HealthHabitEditAdapter extends RecyclerView.Adapter<HealthHabitEditAdapter.HealthHabitHandleViewHolder> {

    private Context mContext;
    /**
     * Null until setData is called; getItemCount then reports 0, so no row is bound.
     */
    private List<HealthHabitDataBean> list;
    private OnItemClickListener mOnItemClickListener;

    public HealthHabitEditAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Both callbacks receive the bean itself rather than its position.
     */
    public interface OnItemClickListener {
        void onDeleteClick(HealthHabitDataBean bean);

        void onAddClick(HealthHabitDataBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public HealthHabitHandleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_add_habit, parent, false);
        return new HealthHabitHandleViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull HealthHabitHandleViewHolder holder, int position) {
        if (list != null && !list.isEmpty()) {
            HealthHabitDataBean bean = list.get(position);
            if (bean != null) {
                // Both branches set all three of add, delete and drag, so a recycled holder never
                // keeps the visibility left by the other branch.
                if (bean.tc == 2) {
                    HealthHabitHandleViewHolder.getAdd(holder).setVisibility(View.VISIBLE);
                    HealthHabitHandleViewHolder.getDelete(holder).setVisibility(View.GONE);
                    HealthHabitHandleViewHolder.getDrag(holder).setVisibility(View.GONE);
                } else {
                    HealthHabitHandleViewHolder.getAdd(holder).setVisibility(View.GONE);
                    HealthHabitHandleViewHolder.getDelete(holder).setVisibility(View.VISIBLE);
                    HealthHabitHandleViewHolder.getDrag(holder).setVisibility(View.VISIBLE);
                }
                // Set on every bind for every row; pressView marks the handle pressed without
                // consuming the long click.
                HealthHabitHandleViewHolder.getDrag(holder).setOnLongClickListener(view -> pressView(view));
                HealthHabitHandleViewHolder.getName(holder).setText(SportTypeUtils.getName(bean.type));
                HealthHabitHandleViewHolder.getIcon(holder).setImageResource(SportTypeUtils.getIcon(bean.type));
                // 保持X天
                int keeps = bean.kc;
                // kc above 1 picks keep_it_up_for_days, while 1, 0 or a negative value picks
                // keep_it_up_for_day; either way kc is the format argument, so 5 gives the plural
                // string formatted with 5.
                if (keeps > 1) {
                    // kepp is a private field of the nested holder, readable here because Java
                    // lets an outer class reach private members of its nested classes.
                    holder.kepp.setText(ResourceUtils.getString(doh.health.healthmodule.R.string.keep_it_up_for_days, keeps));
                } else {
                    holder.kepp.setText(ResourceUtils.getString(doh.health.healthmodule.R.string.keep_it_up_for_day, keeps));
                }
                // The lambdas capture the bound position, and handleDelete and handleAdd read
                // list.get(position) at click time, so the list must not change without a notify
                // call, or the click reports whichever bean then sits at that index or throws
                // IndexOutOfBoundsException.
                HealthHabitHandleViewHolder.getDelete(holder).setOnClickListener(view -> handleDelete(position, view));
                HealthHabitHandleViewHolder.getAdd(holder).setOnClickListener(view -> handleAdd(position, view));
            }
        }
    }

    /**
     * Returning false leaves the long click unconsumed so other handling of it can still run.
     */
    private static boolean pressView(View view) {
        view.setPressed(true);
        return false;
    }

    private void handleDelete(int position, View view) {
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onDeleteClick(list.get(position));
        }
    }

    private void handleAdd(int position, View view) {
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onAddClick(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<HealthHabitDataBean> list) {
        // Stores the caller's list itself, not a copy, then rebinds every row.
        this.list = list;
        notifyDataSetChanged();
    }

    public static class HealthHabitHandleViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView name;
        private final AppCompatImageView icon;
        private final AppCompatTextView kepp; // 保持xxx天
        private final AppCompatImageView delete;// 删除按钮
        private final AppCompatImageView add; // 添加按钮
        private final AppCompatImageView drag;// 移动按钮

        public HealthHabitHandleViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            kepp = itemView.findViewById(R.id.tv_expired_time);
            icon = itemView.findViewById(R.id.iv_icon);
            delete = itemView.findViewById(R.id.iv_delete);
            add = itemView.findViewById(R.id.iv_add);
            drag = itemView.findViewById(R.id.iv_drag);
        }

        public static AppCompatTextView getName(HealthHabitHandleViewHolder holder) {
            return holder.name;
        }

        public static AppCompatImageView getIcon(HealthHabitHandleViewHolder holder) {
            return holder.icon;
        }

        public static AppCompatImageView getDelete(HealthHabitHandleViewHolder holder) {
            return holder.delete;
        }

        public static AppCompatImageView getAdd(HealthHabitHandleViewHolder holder) {
            return holder.add;
        }

        public static AppCompatImageView getDrag(HealthHabitHandleViewHolder holder) {
            return holder.drag;
        }

    }

}
