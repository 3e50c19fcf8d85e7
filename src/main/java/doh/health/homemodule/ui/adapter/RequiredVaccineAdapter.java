/*
 * Lists required vaccines from VaccinesBean records as rows inflated from
 * layout_pass_content_required_vaccine_item. Each row shows a name and a status icon that is
 * visible only when the record's status flag is true. setData stores the list without notifying
 * the RecyclerView, so a change is drawn only on the next bind pass.
 */
package doh.health.homemodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.VaccinesBean;
import doh.health.homemodule.R;

import java.util.List;

public class RequiredVaccineAdapter   extends RecyclerView.Adapter<RequiredVaccineAdapter.RequireVaccineViewHolder> {

    public static class RequireVaccineViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView name;
        private final AppCompatImageView status;

        public RequireVaccineViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_require_vaccine_name);
            status = itemView.findViewById(R.id.iv_require_vaccine_status);
        }
    }

    /**
     * Shared by reference with the caller, and a null list means getItemCount reports zero rows.
     */
    private List<VaccinesBean> data;
    private final Context mContext;

    public RequiredVaccineAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<VaccinesBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RequiredVaccineAdapter.RequireVaccineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pass_content_required_vaccine_item, parent, false);
        return new RequiredVaccineAdapter.RequireVaccineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RequireVaccineViewHolder holder, int position) {
        // Skipping a null record leaves the recycled row with the text and status icon from its
        // previous bind.
        if (null != data && !data.isEmpty() && data.get(position) != null) {
            // When the name holder is null, setText is skipped and any earlier text stays on
            // screen.
            if (null != data.get(position).name) {
                holder.name.setText(data.get(position).name.get());
            }

            // A false status removes the icon from the layout with GONE instead of leaving a blank
            // gap.
            holder.status.setVisibility(data.get(position).status ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
