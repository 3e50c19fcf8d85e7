/*
 * Lists vaccines with missed doses, each row showing an icon, a title with the missed count and a
 * nested list of open doses. setData supplies the rows. During each bind, the doses whose accepted
 * flag is anything but 1 are copied into a new MissingVaccineAdapter, which is set on the row's
 * nested RecyclerView. A null list gives zero rows, and a null entry returns from binding without
 * touching the views.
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

import doh.health.homemodule.R;
import doh.health.baselib.beans.NIPBean;
import doh.health.baselib.beans.NIPVaccinationBean;
import doh.health.baselib.ui.widget.MyItemDecoration;

import utils.DensityUtil;
import utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class MissingDoseAdapter extends RecyclerView.Adapter<MissingDoseAdapter.MissingDosesViewHolder> {
    private final Context mContext;
    private List<NIPBean> nipData;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MissingDosesViewHolder holder, int position) {
        if (nipData == null) {
            return;
        }
        NIPBean nipBean = nipData.get(position);
        if (nipBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(nipBean.getPic())) {
            String pic = nipBean.getPic();
            ImageView icon = MissingDosesViewHolder.getIcon(holder);
            ImageLoader2.loadImage(pic, icon);
        } else {
            // Clears the image so a recycled row does not keep the previous vaccine's icon.
            MissingDosesViewHolder.getIcon(holder).setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(nipBean.getName())) {
            // A name of Polio with a missed count of 2 reads "Polio: " followed by the missing
            // string resource and " (2)". The string is looked up through the icon view's
            // resources.
            String textTitle = nipBean.getName() + ": " + MissingDosesViewHolder.getIcon(holder).getResources().getString(R.string.missing) + " (" + nipBean.getMissCount() + ")";
            MissingDosesViewHolder.getTitleTv(holder).setText(textTitle);
        } else {
            MissingDosesViewHolder.getTitleTv(holder).setText("");
        }
        if (nipBean.vaccineList != null) {
            // only the doses not yet accepted are listed
            ArrayList<NIPVaccinationBean> vaccinationBeans = new ArrayList<>();
            for (NIPVaccinationBean bean : nipBean.vaccineList) {
                if (bean.getAccepted() != 1) {
                    vaccinationBeans.add(bean);
                }
            }
            // A fresh adapter is built on every bind, so the nested list reflects the filtered
            // doses of the entry now bound to this row.
            MissingVaccineAdapter adapter = new MissingVaccineAdapter(mContext);
            adapter.setData(vaccinationBeans);
            RecyclerView rvMissing = MissingDosesViewHolder.getRvMissing(holder);
            rvMissing.setAdapter(adapter);
        } else {
            // Removing the adapter empties the nested list when the entry has no vaccine list at
            // all.
            MissingDosesViewHolder.getRvMissing(holder).setAdapter(null);
        }
    }

    @NonNull
    @Override
    public MissingDosesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_missing_doses, parent, false);
        return new MissingDosesViewHolder(view);
    }

    public MissingDoseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData receives a non-null list.
        return nipData == null ? 0 : nipData.size();
    }

    /**
     * Stores the reference without any notify call, so the shown rows change only when the
     * RecyclerView next rebinds.
     */
    public void setData(List<NIPBean> nipData) {
        this.nipData = nipData;
    }

    public static class MissingDosesViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView titleTv;
        private final RecyclerView rvMissing;

        public MissingDosesViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.missing_doses_icon_iv);
            titleTv = itemView.findViewById(R.id.missing_doses_title_tv);
            rvMissing = itemView.findViewById(R.id.rv_missing_vaccine);
            // The decoration is added once, in the holder's constructor, so rebinding a recycled
            // row does not stack extra spacing. Its first argument is 10 dp converted to pixels.
            rvMissing.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(10.0F), 0, 0, 0, 0));
        }

        public static ImageView getIcon(MissingDosesViewHolder holder) {
            return holder.icon;
        }

        public static TextView getTitleTv(MissingDosesViewHolder holder) {
            return holder.titleTv;
        }

        public static RecyclerView getRvMissing(MissingDosesViewHolder holder) {
            return holder.rvMissing;
        }
    }
}
