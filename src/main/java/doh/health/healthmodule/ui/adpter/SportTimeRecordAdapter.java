/*
 * Shows timed sport records as swipeable rows with a duration, a display name, an icon picked by
 * sport type and the start clock time. setData swaps in a new list and redraws all rows. Each bind
 * wires the data layout and the delete view to one listener, which receives the record and its
 * position at bind time. Swipe direction follows the current layout direction for every bound row.
 */
package doh.health.healthmodule.ui.adpter;

import sport.SportTypeUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.beans.SportTimeItemDataBean;
import doh.health.baselib.ui.widget.SwipeMenuLayout;

import locale.LayoutDirectionUtil;

import utils.DateUtils;

import java.util.List;
import java.util.Locale;

public class SportTimeRecordAdapter extends RecyclerView.Adapter<SportTimeRecordAdapter.SportTimeRecordViewHolder> {

    public List<SportTimeItemDataBean> list;
    private OnItemClickListener mOnItemClickListener;
    public Context context;

    @NonNull
    @Override
    public SportTimeRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        android.view.View view = android.view.LayoutInflater.from(context).inflate(R.layout.layout_sport_record_item, parent, false);
        return new SportTimeRecordViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull SportTimeRecordViewHolder holder, int position) {

        if (null != list && !list.isEmpty() && null != list.get(position)) {
            SportTimeItemDataBean bean = list.get(position);

            // The milliseconds between start and end are cut down to whole seconds and passed to
            // formatDuration. For example, begin 0 and end 5,400,000 give 5400 seconds.
            holder.time.setText(DateUtils.formatDuration((int)((bean.endTime-bean.beginTime)/1000L)));
            holder.type.setText(SportTypeUtils.getDisplayName(bean.type));
            // Matching is exact and case-sensitive. bean.type must not be null, since a switch on
            // a null String throws NullPointerException.
            switch (bean.type){
                case "Cycling":
                    holder.icon.setImageResource(R.mipmap.ic_sport_cycling);
                    break;
                case "Fitness":
                    holder.icon.setImageResource(R.mipmap.ic_sport_fitness);
                    break;
                case "Running":
                    holder.icon.setImageResource(R.mipmap.ic_sport_running);
                    break;
                // Walking and every unrecognized type, such as "cycling" in lower case or
                // "Swimming", fall through to the walking icon.
                case "Walking":
                default:
                    holder.icon.setImageResource(R.mipmap.ic_sport_walking);
                    break;
            }

            // Only the start time is shown, formatted as HH:mm with Locale.US. The end time shows
            // only through the duration.
            holder.date.setText(DateUtils.formatTime(bean.beginTime,"HH:mm",Locale.US));

            // Uses the position from bind time. It stays in step with the list because setData
            // rebinds all rows whenever the list is replaced.
            holder.delete.setOnClickListener(v -> handleDeleteClick(bean, position, v));

            holder.item.setOnClickListener(v -> handleItemClick(bean, position, v));

            // Left swipe is on in left-to-right layouts and off in right-to-left ones.
            holder.swipeLayout.setLeftSwipe(!LayoutDirectionUtil.isRtl());

        }
    }

    private void handleItemClick(SportTimeItemDataBean bean, int position, android.view.View view) {
        if (null != mOnItemClickListener) {
            mOnItemClickListener.itemClick(bean, position);
        }
    }

    private void handleDeleteClick(SportTimeItemDataBean bean, int position, android.view.View view) {
        if (null != mOnItemClickListener) {
            mOnItemClickListener.deleteClick(bean, position);
        }
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public SportTimeRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and redraws everything. Passing null empties the view,
     * because getItemCount then returns 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<SportTimeItemDataBean> dataList) {
        this.list = dataList;

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class SportTimeRecordViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView time;
        private AppCompatTextView type;
        private AppCompatTextView delete;
        private AppCompatImageView icon;
        private AppCompatTextView date;
        private RelativeLayout item;
        private SwipeMenuLayout swipeLayout;


        public SportTimeRecordViewHolder(@NonNull android.view.View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_sport_time);
            type = itemView.findViewById(R.id.tv_sport_type);
            delete = itemView.findViewById(R.id.tv_delete);
            icon = itemView.findViewById(R.id.iv_sport_type);
            date = itemView.findViewById(R.id.tv_sport_date);
            item = itemView.findViewById(R.id.data_layout);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
        }
    }

    /**
     * Both callbacks are skipped when no listener is set.
     */
    public interface OnItemClickListener {
        void itemClick(SportTimeItemDataBean bean, int position);

        void deleteClick(SportTimeItemDataBean bean, int position);
    }
}
