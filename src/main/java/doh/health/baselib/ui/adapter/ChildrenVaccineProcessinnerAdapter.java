/*
 * Binds a list of VaccinationDetailBean records into small RecyclerView rows, each showing a
 * numbered description, an optional date and a status image. Rows are numbered in reverse of their
 * position. The description's top spacing is set per row depending on whether the date is shown.
 * The list is held by reference and read on each bind, and the view holder caches the three child
 * views when it is created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.beans.VaccinationDetailBean;

import utils.DateUtils;
import utils.DensityUtil;

import java.util.List;
import java.util.Locale;

public class ChildrenVaccineProcessinnerAdapter extends RecyclerView.Adapter<ChildrenVaccineProcessinnerAdapter.ChildrenVaccineProcessinnerViewHolder> {
    private Context mContext;
    /**
     * Stored as passed in; a null list counts as empty in getItemCount and onBindViewHolder.
     */
    private List<VaccinationDetailBean> mData;

    public ChildrenVaccineProcessinnerAdapter(Context mContext, List<VaccinationDetailBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public ChildrenVaccineProcessinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_vaccine_record_item_child, parent, false);
        return new ChildrenVaccineProcessinnerViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ChildrenVaccineProcessinnerViewHolder holder, int position) {
        // Returns early for an empty list or a null entry, so the holder keeps whatever it last
        // displayed.
        if (mData == null || mData.isEmpty()) return;
        if (mData.get(position) == null) return;

        VaccinationDetailBean bean = mData.get(position);

        // Numbers rows counting down. With 3 entries, positions 0, 1 and 2 show "name 3", "name 2"
        // and "name 1", so the last entry is numbered 1.
        holder.getDesc().setText(bean.name + " " + (mData.size() - position));

        // A date of 0 hides the date view while the description stays constrained below it.
        // ConstraintLayout collapses a GONE view, so the zero top margin lets the description move
        // up into the date's place.
        if (bean.date == 0) {
            holder.getDate().setVisibility(View.GONE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.getDesc().getLayoutParams();
            layoutParams.topToBottom = holder.getDate().getId();
            layoutParams.setMargins(0,0, 0, 0);
            holder.getDesc().setLayoutParams(layoutParams);

            holder.getDesc().requestLayout();
        } else {
            holder.getDate().setVisibility(View.VISIBLE);
            holder.getDate().setText(DateUtils.format(bean.date, "MMM d, yyyy", Locale.US));

            // With a date shown, the description sits 10dp below it, converted to pixels. Both
            // branches rewrite the params because a recycled holder may still carry the other
            // branch's margin.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.getDesc().getLayoutParams();
            layoutParams.topToBottom = holder.getDate().getId();
            layoutParams.setMargins(0, DensityUtil.dpToPx(10.0F), 0, 0);
            holder.getDesc().setLayoutParams(layoutParams);

            holder.getDesc().requestLayout();
        }


        // Only accepted values 1 and 2 set an icon. Any other value clears the status image.
        switch (bean.accepted) {
            case 1: {
                holder.getStatus().setImageResource(R.mipmap.ic_completed);
            }

            break;
            case 2: {
                holder.getStatus().setImageResource(R.mipmap.ic_wrong);
            }
            break;
            default:
                holder.getStatus().setImageDrawable(null);
                break;
        }
    }

    /**
     * Resolves the date, description and status views from the inflated row once, when the holder
     * is created.
     */
    public static class ChildrenVaccineProcessinnerViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView status;
        private AppCompatTextView date, desc;

        public ChildrenVaccineProcessinnerViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_vaccine_time);
            desc = itemView.findViewById(R.id.tv_vaccine_desc);
            status = itemView.findViewById(R.id.iv_vaccine_status);
        }

        public AppCompatTextView getDate() {
            return date;
        }

        public AppCompatTextView getDesc() {
            return desc;
        }

        public AppCompatImageView getStatus() {
            return status;
        }
    }
}
