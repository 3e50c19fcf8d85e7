/*
 * Binds a list of NIPVaccinationBean records into RecyclerView rows, with one vaccine record card
 * per entry. Each bean's accepted code (0, 1 or 2) picks the status icons, the card background and
 * the description color. A status heading shows only on the first row of each run of equal
 * accepted codes, so the list reads as grouped sections when the data is ordered by that code. The
 * list is held by reference and read on every bind. The view holder caches the row's child views
 * once at creation, so binding only sets their content.
 */
package doh.health.baselib.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.beans.NIPVaccinationBean;

import utils.DateUtils;
import utils.ImageLoader2;

import java.util.List;
import java.util.Locale;

/**
 * 儿童疫苗流程适配器
 */
public class ChildrenVaccineProcessAdapter extends RecyclerView.Adapter<ChildrenVaccineProcessAdapter.ChildrenVaccineProcessViewHolder> {

    private Context mContext;
    /**
     * Stored as passed in and never copied here; a null list is treated as empty by getItemCount
     * and onBindViewHolder.
     */
    private List<NIPVaccinationBean> mData;

    public ChildrenVaccineProcessAdapter(Context mContext, List<NIPVaccinationBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public ChildrenVaccineProcessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView itself attaches the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_vaccine_record_item_new, parent, false);
        return new ChildrenVaccineProcessViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ChildrenVaccineProcessViewHolder holder, int position) {
        // Returns early for an empty list or a null entry, leaving the holder's views as they
        // were.
        if (mData == null || mData.isEmpty()) return;
        if (mData.get(position) == null) return;

        NIPVaccinationBean bean = mData.get(position);
        // The heading reads complete only for accepted 1; both 0 and 2 read as in progress.
        holder.getProgress().setText(bean.getAccepted() == 1 ? mContext.getString(R.string.complete) : mContext.getString(R.string.in_progress));
        holder.getProgress().setText(bean.getAccepted() == 1 ? mContext.getString(R.string.complete) : mContext.getString(R.string.in_progress));
        // Shows the heading when this row starts a new group: it is the first row, the previous
        // entry is null, or the accepted code differs from the previous entry's. For accepted
        // codes [0, 0, 1, 1] the heading shows on rows 0 and 2 only. Both branches set visibility
        // because holders are recycled.
        if (position == 0 || mData.get(position - 1) == null || mData.get(position).getAccepted() != mData.get(position - 1).getAccepted()) {
            holder.getProgress().setVisibility(View.VISIBLE);
        } else {
            holder.getProgress().setVisibility(View.GONE);
        }

        holder.getName().setText(bean.getName());

        // 照片
        ImageLoader2.loader.load(bean.getIcon(), holder.getIcon());

        // 疫苗的进度状态
        if (bean.getAccepted() == 0) {
            // Each branch sets all four views (both status images, the card background and the
            // description color), so a recycled row never keeps another state's look.
            holder.getStatus().setImageResource(R.mipmap.ic_vaccine_progress);
            holder.getStatus2().setImageDrawable(null);
            holder.getContentView().setBackgroundResource(R.drawable.shape_radius_10dp_f5f7fd);
            holder.getDesc().setTextColor(ContextCompat.getColor(mContext, R.color.color_text_1));
        } else if (bean.getAccepted() == 1) {
            holder.getStatus().setImageResource(R.mipmap.ic_vaccine_complete);
            holder.getStatus2().setImageResource(R.mipmap.ic_completed);
            holder.getContentView().setBackgroundResource(R.drawable.shape_radius_10dp_f5f7fd);
            holder.getDesc().setTextColor(ContextCompat.getColor(mContext, R.color.color_text_3));
        } else if (bean.getAccepted() == 2) {
            // Accepted 2 is the only state that uses the danger-tinted card background.
            holder.getStatus().setImageResource(R.mipmap.ic_vaccine_wrong);
            holder.getStatus2().setImageResource(R.mipmap.ic_wrong);
            holder.getContentView().setBackgroundResource(R.drawable.shape_radius_10dp_danger_50);
            holder.getDesc().setTextColor(ContextCompat.getColor(mContext, R.color.color_text_1));
        }


        // The description joins the name and the dose with a single space.
        holder.getDesc().setText(bean.getName() + " " + bean.getDose());

        // An issued date of 0 means no date and hides the view. Otherwise the date is formatted in
        // US English as abbreviated month, day and four-digit year.
        if (bean.getIssuedDate() != 0) {
            holder.getDate().setVisibility(View.VISIBLE);
            holder.getDate().setText(DateUtils.format(bean.getIssuedDate(), "MMM d, yyyy", Locale.US));
        } else {
            holder.getDate().setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every child view once. Desc, date and status2 are searched inside
     * vaccination_detail_layout, which is the card whose background onBindViewHolder changes. The
     * status field holds iv_vaccine_status2 and status2 holds iv_vaccine_status.
     */
    public static class ChildrenVaccineProcessViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView icon, status, status2;
        private AppCompatTextView progress, name, desc, date;
        private View contentView;

        public ChildrenVaccineProcessViewHolder(@NonNull View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.tv_vaccine_status);
            name = itemView.findViewById(R.id.tv_vaccine_name);
            icon = itemView.findViewById(R.id.iv_vaccine_icon);
            status = itemView.findViewById(R.id.iv_vaccine_status2);

            contentView = itemView.findViewById(R.id.vaccination_detail_layout);

            desc = contentView.findViewById(R.id.tv_vaccine_desc);
            date = contentView.findViewById(R.id.tv_vaccine_time);
            status2 = contentView.findViewById(R.id.iv_vaccine_status);
        }

        public View getContentView() {
            return contentView;
        }

        public AppCompatTextView getDate() {
            return date;
        }

        public AppCompatTextView getDesc() {
            return desc;
        }

        public AppCompatImageView getIcon() {
            return icon;
        }

        public AppCompatTextView getName() {
            return name;
        }

        public AppCompatTextView getProgress() {
            return progress;
        }

        public AppCompatImageView getStatus() {
            return status;
        }

        public AppCompatImageView getStatus2() {
            return status2;
        }
    }
}
