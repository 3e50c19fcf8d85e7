/*
 * Binds the dose entries of one vaccine record. Each row shows a numbered dose label, an optional
 * date, a status icon, and a background and text colour chosen from the accepted value. Rows are
 * numbered counting down from the list size, which matches the reversed list the outer adapter
 * passes in. Because holders are recycled, each branch resets the views it changes, and the
 * layout's original status drawable is kept on the holder so it can be restored.
 */
package doh.health.baselib.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
     * Held by reference and never copied here; a null list yields zero rows.
     */
    private List<VaccinationDetailBean> mData;

    public NormalVaccineProcessInnerAdapter(Context context, List<VaccinationDetailBean> data) {
        this.mContext = context;
        this.mData = data;
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull NormalVaccineProcessinnerViewHolder holder, int position) {
        // 列表为空直接返回
        if (mData == null || mData.isEmpty()) {
            return;
        }
        // A null entry returns early, so the recycled row keeps showing its previous contents.
        if (mData.get(position) == null) {
            return;
        }

        // The label is the dose name followed by size minus position, so with three doses the rows
        // read 3, 2, 1 from top to bottom.
        VaccinationDetailBean vaccinationDetailBean = mData.get(position);

        // 代表第几次接种
        NormalVaccineProcessinnerViewHolder.getDesc(holder).setText(vaccinationDetailBean.name + " " + (mData.size() - position));
        // 接种的时间
        if (vaccinationDetailBean.date == 0L) {
            NormalVaccineProcessinnerViewHolder.getDate(holder).setVisibility(View.GONE);

            // The label stays constrained below the date view even when the date is gone.
            // ConstraintLayout treats a GONE view as having zero size, so the label moves up to
            // where the date was, and zero margins remove the gap.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) NormalVaccineProcessinnerViewHolder.getDesc(holder).getLayoutParams();
            // 未设置接种时间时, 时间隐藏且不留边距
            layoutParams.topToBottom = NormalVaccineProcessinnerViewHolder.getDate(holder).getId();
            layoutParams.setMargins(0, 0, 0, 0);
            NormalVaccineProcessinnerViewHolder.getDesc(holder).setLayoutParams(layoutParams);
            NormalVaccineProcessinnerViewHolder.getDesc(holder).requestLayout();
        } else {
            // Visibility and margins are set in both branches because a recycled row may have been
            // bound with the other case.
            NormalVaccineProcessinnerViewHolder.getDate(holder).setVisibility(View.VISIBLE);
            // Passes a fixed pattern and Locale.US instead of the device's locale.
            NormalVaccineProcessinnerViewHolder.getDate(holder).setText(DateUtils.formatDate(vaccinationDetailBean.date, "MMM d, yyyy", Locale.US));

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) NormalVaccineProcessinnerViewHolder.getDesc(holder).getLayoutParams();
            // 根据时间显示还是隐藏,如果设置接种时间, 就直接显示从 时间的底部开始
            layoutParams.topToBottom = NormalVaccineProcessinnerViewHolder.getDate(holder).getId();
            // 设置默认对齐上方 10dp
            layoutParams.setMargins(0, DensityUtil.dp2px(10.0F), 0, 0);
            NormalVaccineProcessinnerViewHolder.getDesc(holder).setLayoutParams(layoutParams);
            NormalVaccineProcessinnerViewHolder.getDesc(holder).requestLayout();
        }

        // 按布局方向设置文字方向
        if (LayoutDirectionUtil.isRtl()) {
            // FIRST_STRONG takes the direction from the first strong directional character in the
            // text. It falls back to RTL or LTR, as chosen here, only when the text has no such
            // character.
            NormalVaccineProcessinnerViewHolder.getDesc(holder).setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_RTL);
        } else {
            NormalVaccineProcessinnerViewHolder.getDesc(holder).setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }

        // Only 1 and 2 set their own icon. For 0 the status view gets back the image it had from
        // the layout.
        if (vaccinationDetailBean.accepted == 1) {
            NormalVaccineProcessinnerViewHolder.getStatus(holder).setImageResource(R.mipmap.ic_completed);
        } else if (vaccinationDetailBean.accepted == 2) {
            NormalVaccineProcessinnerViewHolder.getStatus(holder).setImageResource(R.mipmap.ic_wrong);
        } else if (vaccinationDetailBean.accepted == 0) {
            NormalVaccineProcessinnerViewHolder.getStatus(holder).setImageDrawable(holder.defaultStatus);
        }

        // Accepted 0 and 1 share the light background and differ only in text colour, while 2 uses
        // the danger background. Values outside 0, 1 and 2 change neither background nor colour,
        // so such a row keeps what its previous binding set.
        if (vaccinationDetailBean.accepted == 0) {
            // 显示不同的背景
            holder.itemView.setBackgroundResource(R.drawable.shape_radius_10dp_f5f7fd);
            // 显示不同的字体颜色
            NormalVaccineProcessinnerViewHolder.getDesc(holder).setTextColor(ContextCompat.getColor(mContext, R.color.color_text_1));
        } else if (vaccinationDetailBean.accepted == 1) {
            // 显示不同的背景
            holder.itemView.setBackgroundResource(R.drawable.shape_radius_10dp_f5f7fd);
            // 显示不同的字体颜色
            NormalVaccineProcessinnerViewHolder.getDesc(holder).setTextColor(ContextCompat.getColor(mContext, R.color.color_text_3));
        } else if (vaccinationDetailBean.accepted == 2) {
            // 显示不同的背景
            holder.itemView.setBackgroundResource(R.drawable.shape_radius_10dp_danger_50);
            // 显示不同的字体颜色
            NormalVaccineProcessinnerViewHolder.getDesc(holder).setTextColor(ContextCompat.getColor(mContext, R.color.color_text_1));
        }
    }


    @NonNull
    @Override
    public NormalVaccineProcessinnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passes the parent for layout params, with attachToRoot false because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_vaccine_record_item_child, viewGroup, false);
        return new NormalVaccineProcessinnerViewHolder(itemView);
    }

    public static class NormalVaccineProcessinnerViewHolder extends RecyclerView.ViewHolder {

        // 接种的日期
        private AppCompatTextView date;
        // 接种的名字,第几次
        private AppCompatTextView desc;
        // 对应的图标
        private AppCompatImageView status;
        // 布局中的默认图标
        private Drawable defaultStatus;

        public NormalVaccineProcessinnerViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_vaccine_time);
            desc = itemView.findViewById(R.id.tv_vaccine_desc);
            status = itemView.findViewById(R.id.iv_vaccine_status);
            // Read once at construction, before any bind changes it, so it holds the drawable from
            // the inflated layout.
            defaultStatus = status.getDrawable();
        }

        public static AppCompatTextView getDate(NormalVaccineProcessinnerViewHolder normalVaccineProcessinnerViewHolder) {
            return normalVaccineProcessinnerViewHolder.date;
        }

        public static AppCompatTextView getDesc(NormalVaccineProcessinnerViewHolder normalVaccineProcessinnerViewHolder) {
            return normalVaccineProcessinnerViewHolder.desc;
        }

        public static AppCompatImageView getStatus(NormalVaccineProcessinnerViewHolder normalVaccineProcessinnerViewHolder) {
            return normalVaccineProcessinnerViewHolder.status;
        }

    }

}
