/*
 * Binds a list of NotifyBean items to notification rows in a RecyclerView, filling in title,
 * summary, a relative or absolute time, an icon and an unread dot. Each row also carries a group
 * heading (today, this week, this month or earlier). Binding stores that label in the bean's
 * timeDesc and hides the heading when the row above has the same label, so a run of rows in one
 * group shows it once. setData swaps in a whole list and redraws every row. A listener set through
 * setOnItemClickListener receives the tapped row's position.
 */
package doh.health.homemodule.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.NotifyBean;
import doh.health.homemodule.R;

import locale.LayoutDirectionUtil;
import utils.DateUtils;
import utils.ImageLoader2;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.NotifyViewHolder> {

    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    private List<NotifyBean> notifyList;

    private final Context mContext;

    /**
     * The context is used both to inflate rows and to look up the heading strings.
     */
    public NotifyAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public NotifyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_notification, parent, false);
        return new NotifyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull NotifyViewHolder holder, int position) {
        // A null or empty list, or a null entry, returns before any view is touched, so the reused
        // row keeps whatever it last showed.
        if (notifyList == null || notifyList.isEmpty() || notifyList.get(position) == null) {
            return;
        }
        NotifyBean notifyBean = notifyList.get(position);

        // A null or empty title or summary is set as an empty string, so a reused row never keeps
        // the previous row's text.
        holder.getName().setText(notifyBean.title != null && !TextUtils.isEmpty(notifyBean.title.get()) ? notifyBean.title.get() : "");
        holder.getDesc().setText(notifyBean.summary != null && !TextUtils.isEmpty(notifyBean.summary.get()) ? notifyBean.summary.get() : "");
        // Both branches set the summary direction so that a reused row never keeps the other
        // direction.
        if (LayoutDirectionUtil.isRtl()) {
            holder.getDesc().setTextDirection(View.TEXT_DIRECTION_RTL);
        }else {
            holder.getDesc().setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        // time
        long time = notifyBean.t; // unit: ms
        if (DateUtils.isSameDay(System.currentTimeMillis(), time)) {
            notifyBean.timeDesc = mContext.getString(doh.health.baselib.R.string.today);
            holder.getTitle().setText(notifyBean.timeDesc);
            // Elapsed seconds for the relative text. For example, a notification from 90 minutes
            // ago gives 5,400,000 ms, which is 5400 seconds. Within the same day the difference
            // stays under 86,400,000 ms and fits in an int.
            int outer = ((int) (System.currentTimeMillis() - notifyBean.t)) / 1000;
            holder.getTime().setText(DateUtils.getTimeAgo(outer));
        }else {
            // Older items show an absolute hour:minute, day, short month name and year. The US
            // locale keeps month names independent of the device language.
            String s = DateUtils.format(notifyBean.t, "HH:mm dd MMM, yyyy", Locale.US);
            holder.getTime().setText(s);

            if (DateUtils.isThisWeek(notifyBean.t)) {
                notifyBean.timeDesc = mContext.getString(doh.health.baselib.R.string.this_week);
                holder.getTitle().setText(notifyBean.timeDesc);
            }else {
                // same era, year and month as now
                Calendar now = Calendar.getInstance();
                Calendar notifyTime = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis());
                notifyTime.setTimeInMillis(notifyBean.t);
                // Era, year and month must all match; comparing the month alone would label the
                // same month of another year as this month.
                if (now.get(Calendar.ERA) == notifyTime.get(Calendar.ERA) && now.get(Calendar.YEAR) == notifyTime.get(Calendar.YEAR)
                        && now.get(Calendar.MONTH) == notifyTime.get(Calendar.MONTH)) {
                    notifyBean.timeDesc = mContext.getString(doh.health.baselib.R.string.this_month);
                    holder.getTitle().setText(notifyBean.timeDesc);
                }else {
                    notifyBean.timeDesc = mContext.getString(doh.health.baselib.R.string.string_earlier);
                    holder.getTitle().setText(notifyBean.timeDesc);
                }
            }
        }

        // The heading shows on the first row and wherever the label differs from the previous
        // bean's, which holds the label written when that row was bound. Both branches set
        // visibility because the holder may be reused.
        if (position != 0 && TextUtils.equals(notifyBean.timeDesc, notifyList.get(position - 1).timeDesc)) {
            holder.getTitle().setVisibility(View.GONE);
        }else {
            holder.getTitle().setVisibility(View.VISIBLE);
        }

        // icon
        ImageLoader2.binding.loadWithPlaceholder(R.mipmap.ic_notification_item_event, holder.getImage(), notifyBean.icon);

        // read
        holder.getUnreadTipView().setVisibility(notifyBean.read == 0 ? View.VISIBLE : View.GONE);

        // The position is captured at binding, so the listener reports the index this row had when
        // it was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return notifyList == null ? 0 : notifyList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<NotifyBean> list) {
        // The list reference is kept as given and every row is rebound. Later changes to the same
        // list appear only after another setData or notify call.
        this.notifyList = list;
        notifyDataSetChanged();
    }

    public static class NotifyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView image;
        private AppCompatTextView name;
        private AppCompatTextView desc;
        private AppCompatTextView time;
        private AppCompatTextView title;

        private View unreadTipView;

        public NotifyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_notification);
            name = itemView.findViewById(R.id.tv_notification_name);
            desc = itemView.findViewById(R.id.tv_notification_desc);
            time = itemView.findViewById(R.id.tv_notification_time);
            title = itemView.findViewById(R.id.tv_title);
            unreadTipView = itemView.findViewById(R.id.v_unread_notification);
        }

        public AppCompatImageView getImage() {
            return image;
        }

        public AppCompatTextView getName() {
            return name;
        }

        public AppCompatTextView getDesc() {
            return desc;
        }

        public AppCompatTextView getTime() {
            return time;
        }

        public AppCompatTextView getTitle() {
            return title;
        }

        public View getUnreadTipView() {
            return unreadTipView;
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
