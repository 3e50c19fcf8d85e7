/*
 * Shows required vaccines from VaccinesBean records in the
 * layout_pass_content_required_vaccine_item2 row design. Each row has a name and a status icon
 * that is visible only when status is true. setData replaces the stored list without any notify
 * call, so the caller's next refresh or bind pass is what draws the new rows.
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

public class RequiredVaccineAdapter2  extends RecyclerView.Adapter<RequiredVaccineAdapter2.RequireVaccineViewHolder> {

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
     * Null before setData, which getItemCount turns into zero rows.
     */
    private List<VaccinesBean> data;
    private final Context mContext;

    public RequiredVaccineAdapter2(Context context) {
        this.mContext = context;
    }

    public void setData(List<VaccinesBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RequiredVaccineAdapter2.RequireVaccineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pass_content_required_vaccine_item2, parent, false);
        return new RequiredVaccineAdapter2.RequireVaccineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RequireVaccineViewHolder holder, int position) {
        // Null records are not bound, so the row keeps what it last displayed.
        if (null != data && !data.isEmpty() && data.get(position) != null) {
            // name is a holder read with get(); when the holder is null, the text view is left
            // unchanged.
            if (null != data.get(position).name) {
                holder.name.setText(data.get(position).name.get());
            }

            // With GONE, a row whose status is false collapses the icon's space as well as hiding
            // it.
            holder.status.setVisibility(data.get(position).status ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
