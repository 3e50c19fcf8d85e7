/*
 * Lists past search terms as rows inflated from layout_item_service_search_history, each with the
 * term and a delete icon. setData replaces the terms and setDeleteIsShow switches the delete icon
 * for all rows, and both redraw the whole list. Taps on the term and on the icon go to separate
 * callbacks of OnItemClickListener. Each callback receives only the row's position.
 */
package doh.health.homemodule.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.AppServiceSearchBean;
import doh.health.homemodule.R;

import java.util.List;

public class ServiceSearchHistoryAdapter extends RecyclerView.Adapter<ServiceSearchHistoryAdapter.ServiceSearchHistoryViewHolder> {

    public static class ServiceSearchHistoryViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView history;
        final AppCompatImageView delete;

        public ServiceSearchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            history = itemView.findViewById(R.id.tv_history);
            delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Both callbacks receive the position captured at bind time, which the host matches against
     * the list it gave to setData.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onDeleteClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;
    private List<String> histories;
    /**
     * One flag shared by every row; it defaults to false, so delete icons stay hidden until
     * setDeleteIsShow(true).
     */
    private boolean isShow;

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<String> data) {
        this.histories = data;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDeleteIsShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ServiceSearchHistoryAdapter.ServiceSearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceSearchHistoryAdapter.ServiceSearchHistoryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_service_search_history, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceSearchHistoryViewHolder holder, int position) {
        // No null check is needed here because getItemCount returns 0 until setData supplies a
        // non-null list.
        holder.history.setText(histories.get(position));
        // Visibility is set in both branches because a recycled row may still carry the state from
        // its previous bind.
        if (isShow) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        // Separate listeners on the icon and the text let a tap on each one reach its own
        // callback.
        holder.delete.setOnClickListener(view -> dispatchDeleteClick(position, view));
        holder.history.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    private void dispatchItemClick(int position, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    private void dispatchDeleteClick(int position, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onDeleteClick(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setData.
        return histories == null ? 0 : histories.size();
    }
}
