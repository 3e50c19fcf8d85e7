/*
 * Shows service search results as rows inflated from layout_item_service_search_result and
 * highlights the current query inside each service name. The host supplies the query with
 * setSearchText and the results with setData. Only setData redraws, so a query set before it takes
 * effect on that redraw. A tap on a row passes the whole AppServiceSearchBean to the registered
 * listener instead of an index.
 */
package doh.health.homemodule.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.AppServiceSearchBean;
import doh.health.homemodule.R;

import utils.ResourceUtils;

import java.util.List;

public class ServiceSearchResultAdapter extends RecyclerView.Adapter<ServiceSearchResultAdapter.ServiceSearchResultViewHolder> {

    public static class ServiceSearchResultViewHolder extends RecyclerView.ViewHolder {

        final AppCompatTextView result;

        public ServiceSearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            result = itemView.findViewById(R.id.tv_search_result);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AppServiceSearchBean searchBean);
    }

    private OnItemClickListener mOnItemClickListener;
    /**
     * Null until setData, and getItemCount reports zero rows in that case.
     */
    private List<AppServiceSearchBean> serviceNames;
    private final Context mContext;
    /**
     * Null or empty turns highlighting off, and each row shows just the plain name.
     */
    private String mSearchText;

    public ServiceSearchResultAdapter(Context context) {
        this.mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<AppServiceSearchBean> serviceNames) {
        this.serviceNames = serviceNames;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }


    public void setSearchText(String mSearchText) {
        // Unlike setData, this does not redraw, so rows already bound keep their old highlighting
        // until the next bind.
        this.mSearchText = mSearchText;
    }

    @NonNull
    @Override
    public ServiceSearchResultAdapter.ServiceSearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceSearchResultAdapter.ServiceSearchResultViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_service_search_result, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceSearchResultViewHolder holder, int position) {
        // A null record is skipped, so the recycled row keeps its previous text and click
        // listener.
        if(null != serviceNames && !serviceNames.isEmpty() && serviceNames.get(position) != null){
            final AppServiceSearchBean searchBean = serviceNames.get(position);
            holder.result.setText(searchBean.name);
            // Both sides are lower-cased, so the query "lab" matches the name "Lab Test". name
            // must be non-null whenever the query is non-empty, because toLowerCase is called on
            // it. On a match, the view, query, name and the color_text_6 colour go to
            // ResourceUtils.highlightText.
            if (!TextUtils.isEmpty(mSearchText) && searchBean.name.toLowerCase().contains(mSearchText.toLowerCase())) {
                ResourceUtils.highlightText(holder.result, mSearchText, searchBean.name, ContextCompat.getColor(mContext, doh.health.baselib.R.color.color_text_6));
            } else {
                holder.result.setText(searchBean.name);
            }
            // Capturing the bean instead of the position means the listener gets the record that
            // was actually bound to this row.
            holder.itemView.setOnClickListener(view -> dispatchResultClick(searchBean, view));
        }
    }

    private void dispatchResultClick(AppServiceSearchBean searchBean, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(searchBean);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list keeps onBindViewHolder from running before setData.
        return serviceNames == null ? 0 : serviceNames.size();
    }
}
