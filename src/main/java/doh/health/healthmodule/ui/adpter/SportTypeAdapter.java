/*
 * Shows a set of sport types as tappable rows, each with a display name and the icon resource
 * stored in its bean. The list is given once to the constructor, and no method here replaces it. A
 * tap passes only that entry's type string to the listener.
 */
package doh.health.healthmodule.ui.adpter;

import sport.SportTypeUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.SportTypeBean;
import doh.health.healthmodule.R;

import java.util.List;

public class SportTypeAdapter extends RecyclerView.Adapter<SportTypeAdapter.SportTypeViewHolder> {



    private Context context;
    private List<SportTypeBean> beanList;
    private OnItemClickListener mOnItemClickListener;


    @NonNull
    @Override
    public SportTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent so its layout params apply, but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_add_sport_item, parent, false);
        return new SportTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SportTypeViewHolder holder, int position) {
        if (null != beanList && !beanList.isEmpty() && null != beanList.get(position)) {
            SportTypeBean bean = beanList.get(position);
            holder.type.setText(SportTypeUtils.getDisplayName(bean.type));
            // iconId is used directly as a drawable resource ID, so it must hold a valid resource
            // ID.
            holder.icon.setImageResource(bean.iconId);
            holder.itemView.setOnClickListener(v -> handleItemClick(bean, v));
        }
    }

    /**
     * Only the type string is passed on, so the listener gets neither the bean's icon nor the row
     * position.
     */
    private void handleItemClick ( SportTypeBean bean, View view){
        if (null != mOnItemClickListener) {
            mOnItemClickListener.itemClick(bean.type);
        }
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * The list is stored as given. Entries added to it later show up only if the caller notifies
     * this adapter.
     */
    public SportTypeAdapter(Context context, List<SportTypeBean> dataList) {
        this.context = context;
        this.beanList = dataList;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class SportTypeViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView type;
        private AppCompatImageView icon;

        public SportTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.tv_sport_type_name);
            icon = itemView.findViewById(R.id.iv_sport_type_icon);
        }
    }

    public interface OnItemClickListener {
        void itemClick(String type);
    }
}
