/*
 * Shows quick link entries from ModuleConfigBean.ModuleItemBean records as rows inflated from
 * layout_item_quick_link_new, each with an icon, a label and a background. The host passes the
 * records through setViewData, which keeps the list and redraws every row. onBindViewHolder
 * chooses each icon from the record's itemId through getDefaultIconId. Taps go to the listener set
 * with setOnItemClickListener as the row's position, and until data is set the adapter reports
 * zero rows.
 */
package doh.health.homemodule.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.beans.ModuleConfigBean;

import java.util.List;

public class QuickLinkAdapter extends RecyclerView.Adapter<QuickLinkAdapter.QuickLinkViewHolder> {

    /**
     * Holds the three views of one quick link row, found once when the row view is inflated so
     * that rebinding a recycled row does not search the view tree again.
     */
    public static class QuickLinkViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView image;
        private final AppCompatTextView name;
        private final RelativeLayout item;

        public QuickLinkViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_quick_link);
            name = itemView.findViewById(R.id.tv_quick_link);
            item = itemView.findViewById(R.id.link_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called; while it is null, dispatchItemClick drops taps.
     */
    private OnItemClickListener mOnItemClickListener;
    private final Context mContext;
    /**
     * Kept by reference, so edits to the caller's list show only after a redraw such as the one
     * setViewData triggers.
     */
    private List<ModuleConfigBean.ModuleItemBean> mQuickLinkData;

    /**
     * getDefaultIconId gives a built-in icon only to these four itemId values and maps any other
     * id to 0.
     */
    private static final String Id_LabTestBooking = "2024_LabTestBooking";
    private static final String Id_VaccineBooking = "2024_VaccineBooking";
    private static final String Id_LabTestResult = "2024_LabTestResult";
    private static final String Id_VaccinationRecord = "2024_VaccinationRecord";

    public QuickLinkAdapter(Context context) {
        this.mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setViewData(List<ModuleConfigBean.ModuleItemBean> data) {
        this.mQuickLinkData = data;
        // The whole list is redrawn, with no per-item diff, so every visible row is bound again.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public QuickLinkAdapter.QuickLinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_quick_link_new, parent, false);
        return new QuickLinkAdapter.QuickLinkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickLinkViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so the list is non-null
        // whenever this runs.
        final ModuleConfigBean.ModuleItemBean bean = mQuickLinkData.get(position);
        holder.image.setImageResource(getDefaultIconId(bean.itemId));
        holder.name.setText(bean.nameStr);
        // backgroundId comes from the record and is applied directly as a drawable resource id.
        holder.item.setBackgroundResource(bean.backgroundId);
        // The lambda captures the position from bind time, and the listener receives that index
        // rather than the record itself.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    // Maps a quick link id to its built-in icon; 0 when the id is unknown.
    private int getDefaultIconId(String itemId) {
        final int iconId;
        // A switch on a String needs a non-null itemId, because a null id throws
        // NullPointerException before any case is compared; for example, "2024_VaccineBooking"
        // selects home_ic_vaccination_booking.
        switch (itemId) {
            case Id_LabTestBooking:
                iconId = doh.health.homemodule.R.mipmap.home_ic_lab_test_booking;
                break;

            case Id_VaccineBooking:
                iconId = doh.health.homemodule.R.mipmap.home_ic_vaccination_booking;
                break;

            case Id_LabTestResult:
                iconId = doh.health.homemodule.R.mipmap.home_ic_lab_test_result2;
                break;

            case Id_VaccinationRecord:
                iconId = doh.health.homemodule.R.mipmap.home_ic_vaccination_record2;
                break;

            default:
                iconId = 0;
                break;
        }
        return iconId;
    }

    private void dispatchItemClick(int position, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        // Treating a null list as empty keeps binding from running before setViewData has been
        // called.
        return mQuickLinkData == null ? 0 : mQuickLinkData.size();
    }
}
