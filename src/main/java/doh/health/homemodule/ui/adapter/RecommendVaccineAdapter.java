/*
 * Lists recommended vaccines from VaccinesBean records as rows inflated from
 * layout_pass_content_recommend_vaccines_item. Each row shows the vaccine name and a status icon
 * that is visible only when the record's status flag is true. setData only stores the list and
 * sends no notify call, so new data appears only when the RecyclerView next binds its rows.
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

public class RecommendVaccineAdapter  extends RecyclerView.Adapter<RecommendVaccineAdapter.RecommendVaccineViewHolder> {

    public static class RecommendVaccineViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView name;
        private final AppCompatImageView status;

        public RecommendVaccineViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_recommend_vaccine_name);
            status = itemView.findViewById(R.id.iv_recommend_vaccine_status);
        }
    }

    /**
     * Null until setData is called, and getItemCount reports zero rows for that case.
     */
    private List<VaccinesBean> data;
    private final Context mContext;

    public RecommendVaccineAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<VaccinesBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecommendVaccineAdapter.RecommendVaccineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pass_content_recommend_vaccines_item, parent, false);
        return new RecommendVaccineAdapter.RecommendVaccineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendVaccineViewHolder holder, int position) {
        // A null record is skipped entirely, so a recycled row keeps the text and icon it showed
        // before.
        if (null != data && !data.isEmpty() && data.get(position) != null) {
            // name is read through get(), so it is a holder and not a plain String; when it is
            // null the row keeps its old text.
            if (null != data.get(position).name) {
                holder.name.setText(data.get(position).name.get());
            }

            // GONE rather than INVISIBLE, so a hidden icon also gives up its space in the row.
            holder.status.setVisibility(data.get(position).status ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
