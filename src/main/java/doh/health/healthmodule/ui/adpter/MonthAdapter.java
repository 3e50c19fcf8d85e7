/*
 * Shows month labels in a RecyclerView: setData stores the label list, the Calendar whose month
 * gets highlighted and a flag that enables the highlight, then redraws. onBindViewHolder sets each
 * label and picks its background from those two values, and a tap reports the row index to the
 * listener set through setOnItemClickListener.
 */
package doh.health.healthmodule.ui.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.ui.calendarview.Calendar;

import java.util.List;

/**
 * 月视图适配器
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder> {

    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private Calendar calendar;
    private List<String> monthList;
    /**
     * When false, no row gets the highlighted background.
     */
    private boolean isShowSelect;

    public MonthAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void itemClick(int month);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_calendar_month_item, parent, false);
        return new MonthViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        // A null or empty label skips all binding for that row, including its click listener.
        if (monthList != null && !monthList.isEmpty() && !TextUtils.isEmpty(monthList.get(position))) {
            MonthViewHolder.getMonth(holder).setText(monthList.get(position));
            // Row indexes start at 0, so row 2 is highlighted when calendar.getMonth() returns 3
            // and isShowSelect is true.
            if (calendar.getMonth() == position + 1 && isShowSelect) {
                MonthViewHolder.getMonth(holder).setBackgroundResource(R.drawable.shape_radius_5dp_color_25c7a0_25);
            } else {
                MonthViewHolder.getMonth(holder).setBackgroundResource(R.drawable.shape_radius_5dp_color_f5f7fd);
            }
            MonthViewHolder.getMonth(holder).setOnClickListener(view -> handleItemClick(position, view));
        }
    }

    private void handleItemClick(int position, View view) {
        if (null != mOnItemClickListener) {
            // Passes the zero-based row index, so a tap on the first row reports 0.
            mOnItemClickListener.itemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return monthList == null ? 0 : monthList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(Calendar c, List<String> list, boolean isShow) {
        // In the current year only the months up to now are listed
        if (c.getYear() == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)) {
            // java.util.Calendar.MONTH is zero-based, so in June it is 5 and subList(0, 6) keeps
            // the first six labels; the list must hold at least that many or subList throws
            // IndexOutOfBoundsException, and the result is a view backed by the given list.
            monthList = list.subList(0, java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1);
        } else {
            monthList = list;
        }
        // c was already dereferenced above, so calendar is non-null whenever monthList has rows to
        // bind.
        calendar = c;
        isShowSelect = isShow;
        notifyDataSetChanged();
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView month;

        public MonthViewHolder(@NonNull View itemView) {
            super(itemView);
            month = itemView.findViewById(R.id.tv_month);
        }

        public static AppCompatTextView getMonth(MonthViewHolder holder) {
            return holder.month;
        }
    }

}
