/*
 * Binds one row per vaccination entry, each showing an icon and a name; MissingDoseAdapter uses it
 * as the nested list of a missed-dose row. The list arrives through setData and is only read, and
 * a null list yields no rows. Each bind also sets the title's text direction from the app's
 * current layout direction.
 */
package doh.health.homemodule.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.NIPVaccinationBean;
import doh.health.homemodule.R;

import utils.ImageLoader2;
import locale.LayoutDirectionUtil;

import java.util.List;

public class MissingVaccineAdapter extends RecyclerView.Adapter<MissingVaccineAdapter.MissingVaccineViewHolder> {
    private final Context mContext;
    private List<NIPVaccinationBean> missingData;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MissingVaccineViewHolder holder, int position) {
        if (missingData == null) {
            return;
        }
        NIPVaccinationBean nipBean = missingData.get(position);
        if (nipBean == null) {
            return;
        }
        // ImageLoader2 fetches the image into the row's icon view only when the icon string is
        // non-empty.
        if (!TextUtils.isEmpty(nipBean.getIcon())) {
            String pic = nipBean.getIcon();
            ImageView icon = MissingVaccineViewHolder.getIcon(holder);
            ImageLoader2.loadImage(pic, icon);
        }
        if (!TextUtils.isEmpty(nipBean.getName())) {
            MissingVaccineViewHolder.getTitleTv(holder).setText(nipBean.getName());
        }
        // Direction is set explicitly on every bind, in both branches, so a recycled row never
        // keeps the direction chosen for an earlier locale.
        if (LayoutDirectionUtil.isRtl()) {
            MissingVaccineViewHolder.getTitleTv(holder).setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            MissingVaccineViewHolder.getTitleTv(holder).setTextDirection(View.TEXT_DIRECTION_LTR);
        }
    }

    @NonNull
    @Override
    public MissingVaccineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_missing_vaccine, parent, false);
        return new MissingVaccineViewHolder(view);
    }

    public MissingVaccineAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return missingData == null ? 0 : missingData.size();
    }

    /**
     * Keeps the caller's list reference without notifying. MissingDoseAdapter calls it before
     * setting this adapter on its RecyclerView, so the first layout already sees the data.
     */
    public void setData(List<NIPVaccinationBean> missingData) {
        this.missingData = missingData;
    }

    public static class MissingVaccineViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView titleTv;

        public MissingVaccineViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every bind.
            icon = itemView.findViewById(R.id.vaccination_iv);
            titleTv = itemView.findViewById(R.id.vaccination_name_tv);
        }

        public static ImageView getIcon(MissingVaccineViewHolder holder) {
            return holder.icon;
        }

        public static TextView getTitleTv(MissingVaccineViewHolder holder) {
            return holder.titleTv;
        }
    }
}
