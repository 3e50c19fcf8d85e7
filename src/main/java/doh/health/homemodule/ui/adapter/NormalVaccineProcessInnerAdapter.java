/*
 * Renders the dose entries of a single vaccine record as rows inside the outer adapter's nested
 * list. Each row shows the name and dose, a formatted date when one is set, and a status icon. The
 * row's background and text colour depend on the accepted value of 0, 1 or 2. The outer adapter
 * supplies the list already reversed and measures these rows after layout to size its connecting
 * lines.
 */
package doh.health.homemodule.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.beans.VaccinationDetailBean;

import utils.DateUtils;
import utils.DensityUtil;

import locale.LayoutDirectionUtil;

import java.util.List;
import java.util.Locale;

public class NormalVaccineProcessInnerAdapter extends RecyclerView.Adapter<NormalVaccineProcessInnerAdapter.NormalVaccineProcessinnerViewHolder> {
    private Context mContext;
    /**
     * Rendered in the order given, which NormalVaccineProcessAdapter has already reversed.
     */
    private List<VaccinationDetailBean> mData;

    public NormalVaccineProcessInnerAdapter(Context context, List<VaccinationDetailBean> data){
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public NormalVaccineProcessInnerAdapter.NormalVaccineProcessinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_vaccine_record_item_child, parent, false);
        return new NormalVaccineProcessinnerViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull NormalVaccineProcessInnerAdapter.NormalVaccineProcessinnerViewHolder holder, int position) {
        // A null entry leaves the recycled row showing its previous content.
        if (mData != null && !mData.isEmpty() && mData.get(position) != null){
            VaccinationDetailBean bean = mData.get(position);
            // Concatenates name and dose with a single space; the SuppressLint covers building
            // display text this way.
            holder.desc.setText(bean.name+" "+bean.dose);
            // A date of 0 means no date. The date view is hidden and the margin removed, and
            // because a GONE view in ConstraintLayout collapses, desc moves up to the top while
            // still constrained below it.
            if (bean.date == 0){
                holder.date.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.desc.getLayoutParams();
                layoutParams.topToBottom = holder.date.getId();
                layoutParams.setMargins(0, 0, 0, 0);
                holder.desc.setLayoutParams(layoutParams);
                holder.desc.requestLayout();
            }else {
                holder.date.setVisibility(View.VISIBLE);
                // The US locale fixes English month abbreviations regardless of the device
                // language.
                holder.date.setText(DateUtils.formatDate(bean.date, "MMM d, yyyy", Locale.US));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.desc.getLayoutParams();
                layoutParams.topToBottom = holder.date.getId();
                // The 10dp gap applies only when a date is shown. The margin is reset in both
                // branches because params persist across recycling.
                layoutParams.setMargins(0, DensityUtil.dpToPx(10), 0, 0);
                holder.desc.setLayoutParams(layoutParams);
                holder.desc.requestLayout();
            }
            // Direction is set on every bind so a recycled view follows the current layout
            // direction.
            if (LayoutDirectionUtil.isRtl()) {
                holder.desc.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                holder.desc.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            // Only accepted 1 and 2 set a status image here; accepted 0 clears it.
            if (bean.accepted == 1) {
                holder.status.setImageResource(R.mipmap.ic_completed);
            } else if (bean.accepted == 2) {
                holder.status.setImageResource(R.mipmap.ic_wrong);
            } else if (bean.accepted == 0) {
                holder.status.setImageDrawable(null);
            }
            // Unlike the icon above, this selects the row background and text colour. An accepted
            // value outside 0 to 2 keeps whatever the recycled row last had.
            if (bean.accepted == 0){
                holder.itemView.setBackgroundResource(R.drawable.shape_radius_10dp_f5f7fd);
                holder.desc.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_1));
            }else if (bean.accepted == 1){
                holder.itemView.setBackgroundResource(R.drawable.shape_radius_10dp_f5f7fd);
                holder.desc.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_3));
            }else if (bean.accepted == 2){
                holder.itemView.setBackgroundResource(R.drawable.shape_radius_10dp_danger_50);
                holder.desc.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_1));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the date, description and status views once when the row is inflated.
     */
    public static class NormalVaccineProcessinnerViewHolder extends RecyclerView.ViewHolder{
        private AppCompatTextView date, desc;
        private AppCompatImageView status;
        public NormalVaccineProcessinnerViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_vaccine_time);
            desc = itemView.findViewById(R.id.tv_vaccine_desc);
            status = itemView.findViewById(R.id.iv_vaccine_status);
        }
    }
}
