/*
 * Shows vaccine records in a RecyclerView, one row per VaccineRecordBean. setData only stores the
 * list and calls no notify method, so the caller must refresh the view; getItemCount reports zero
 * while no list is set. onCreateViewHolder inflates each row with the context from the
 * constructor, and the view holder looks up its seven child views once. onBindViewHolder then
 * copies a record's fields into those views, clearing any view whose value is empty and showing
 * the type icon only for Riayati records.
 */
package doh.health.homemodule.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.homemodule.R;
import doh.health.baselib.beans.VaccinationType;
import doh.health.baselib.beans.VaccineRecordBean;
import doh.health.baselib.ui.widget.MediumBoldTextView;

import utils.ImageLoader2;

import java.util.List;

public class VaccineCommonAdapter extends RecyclerView.Adapter<VaccineCommonAdapter.VaccinationRecordCommonViewHolder> {

    /**
     * Backing list, held by reference and not copied; null until setData is called, which
     * getItemCount treats as an empty list.
     */
    private List<VaccineRecordBean> vaccineRecordData;
    /**
     * Only read by onCreateViewHolder, to obtain the LayoutInflater for new rows.
     */
    private Context mContext;

    public VaccineCommonAdapter(@Nullable Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return vaccineRecordData == null ? 0 : vaccineRecordData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VaccinationRecordCommonViewHolder holder, int position) {
        // With no list set, the method returns without touching the views, so the row keeps
        // whatever it showed before.
        if (vaccineRecordData == null || vaccineRecordData.size() == 0) {
            return;
        }
        VaccineRecordBean record = vaccineRecordData.get(position);
        // A null element is skipped in the same way, leaving the row's views as they were.
        if (record == null)
            return;
        // Empty or null bean values clear the matching view, so a reused row never keeps an
        // earlier record's value.
        if (!TextUtils.isEmpty(record.getIcon())) {
            ImageLoader2.loadImage(record.getIcon(), holder.getIcon());
        } else {
            holder.getIcon().setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(record.getName())) {
            holder.getVaccinationName().setText(record.getName());
        } else {
            holder.getVaccinationName().setText(null);
        }
        if (!TextUtils.isEmpty(record.getDoseInfo())) {
            holder.getVaccinationProcessTv().setText(record.getDoseInfo());
        } else {
            holder.getVaccinationProcessTv().setText(null);
        }
        if (!TextUtils.isEmpty(record.getDate())) {
            holder.getVaccinationDate().setText(record.getDate());
        } else {
            holder.getVaccinationDate().setText(null);
        }
        if (!TextUtils.isEmpty(record.getBrand())) {
            holder.getBrandNameTv().setText(record.getBrand());
        } else {
            holder.getBrandNameTv().setText(null);
        }
        if (!TextUtils.isEmpty(record.getLocation())) {
            holder.getLocationTv().setText(record.getLocation());
        } else {
            holder.getLocationTv().setText(null);
        }

        // vaccine type icon, only shown for Riayati records
        boolean isRiayati = !TextUtils.isEmpty(record.getVaccineType()) && VaccinationType.RIAYATI.getType().equals(record.getVaccineType());
        // Visibility is set on every bind, not only for Riayati records, so a recycled row that
        // last showed a Riayati record hides the icon for any other type.
        holder.getVaccinationTypeIcon().setVisibility(isRiayati ? View.VISIBLE : View.GONE);
        if (isRiayati) {
            AppCompatImageView vaccineTypeIcon = holder.getVaccinationTypeIcon();
            int resId;
            // Accepted 1 picks the green icon and 2 the yellow one. Any other value, e.g. 0 or 3,
            // sets resource id 0, which is not a drawable id, so the image is cleared while the
            // view itself stays visible.
            switch (record.getAccepted()) {
                case 1: {
                    resId = R.drawable.vaccination_riayati_icon_svg_green;
                    break;
                }
                case 2: {
                    resId = R.drawable.vaccination_riayati_icon_svg_yellow;
                    break;
                }
                default:
                    resId = 0;
            }
            vaccineTypeIcon.setImageResource(resId);
        }

    }

    @NonNull
    @Override
    public VaccinationRecordCommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's XML layout params are kept.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_vaccine_record_common, parent, false);
        return new VaccinationRecordCommonViewHolder(view);
    }

    /**
     * Only replaces the reference; rows rebind after the caller calls a notify method on this
     * adapter.
     */
    public void setData(List<VaccineRecordBean> vaccineRecordData) {
        this.vaccineRecordData = vaccineRecordData;
    }

    /**
     * Caches the row's child views, found once at creation, so each bind reads fields instead of
     * searching the view hierarchy.
     */
    public static class VaccinationRecordCommonViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView icon;
        private MediumBoldTextView vaccinationName;
        private AppCompatTextView vaccinationProcessTv;
        private AppCompatTextView vaccinationDate;
        private AppCompatTextView brandNameTv;
        private AppCompatTextView locationTv;
        private AppCompatImageView vaccinationTypeIcon;

        /**
         * findViewById returns null for an id missing from the inflated layout, so each field
         * depends on layout_item_vaccine_record_common containing that id.
         */
        public VaccinationRecordCommonViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.vaccine_icon_aiv);
            vaccinationName = itemView.findViewById(R.id.vaccination_name_tv);
            vaccinationProcessTv = itemView.findViewById(R.id.vaccination_process_tv);
            vaccinationDate = itemView.findViewById(R.id.vaccination_date);
            brandNameTv = itemView.findViewById(R.id.brand_tv);
            locationTv = itemView.findViewById(R.id.location_tv);
            vaccinationTypeIcon = itemView.findViewById(R.id.vaccine_type);
        }

        public AppCompatImageView getIcon() {
            return icon;
        }

        public MediumBoldTextView getVaccinationName() {
            return vaccinationName;
        }

        public AppCompatTextView getVaccinationProcessTv() {
            return vaccinationProcessTv;
        }

        public AppCompatTextView getVaccinationDate() {
            return vaccinationDate;
        }

        public AppCompatTextView getBrandNameTv() {
            return brandNameTv;
        }

        public AppCompatTextView getLocationTv() {
            return locationTv;
        }

        public AppCompatImageView getVaccinationTypeIcon() {
            return vaccinationTypeIcon;
        }
    }

}
