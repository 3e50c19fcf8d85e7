/*
 * Shows favourite services as icon-and-name rows, each with a drag handle, and with no tap
 * navigation. Icons are chosen as in FavoriteServiceRvAdapter: a bundled resource when IconMapper
 * maps the id, otherwise ImageLoader with the bean's icon value. The list passed to the
 * constructor replaces the empty default and must not be null, since getItemCount reads its size
 * directly.
 */
package doh.health.shield.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.PersonalConfigItemBean;
import doh.health.shield.R;

import utils.IconMapper;
import utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FavoriteServiceRvAdapter2 extends RecyclerView.Adapter<FavoriteServiceRvAdapter2.FavoriteServiceRvViewHolder2> {
    private List<PersonalConfigItemBean> favoriteServiceBeans = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull FavoriteServiceRvViewHolder2 holder, int position) {
        // A null entry leaves the holder as it was last bound.
        if (favoriteServiceBeans != null && !favoriteServiceBeans.isEmpty() && favoriteServiceBeans.get(position) != null) {
            int id = IconMapper.getIconResId(favoriteServiceBeans.get(position).id);
            if (id != -1) {
                holder.favoriteServiceIcon.setImageResource(id);
            } else {
                ImageLoader.INSTANCE.load(favoriteServiceBeans.get(position).icon, holder.favoriteServiceIcon);
            }
            holder.favoriteServiceName.setText(favoriteServiceBeans.get(position).name.get());
            // Long-pressing the handle marks it pressed as visual feedback and returns false,
            // leaving the long click unconsumed.
            holder.drag.setOnLongClickListener(v -> {
                v.setPressed(true);
                return false;
            });
        }
    }

    @NonNull
    @Override
    public FavoriteServiceRvAdapter2.FavoriteServiceRvViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout and the drag handle id come from the base library's resources, while the
        // icon and name ids use this module's R.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(doh.health.baselib.R.layout.item_recycle_view_favorite_service2, parent, false);

        return new FavoriteServiceRvViewHolder2(itemView);
    }

    public FavoriteServiceRvAdapter2(List<PersonalConfigItemBean> favoriteServiceBeans) {
        this.favoriteServiceBeans = favoriteServiceBeans;
    }

    @Override
    public int getItemCount() {
        return favoriteServiceBeans.size();
    }

    public static class FavoriteServiceRvViewHolder2 extends RecyclerView.ViewHolder {
        final AppCompatImageView favoriteServiceIcon;
        final AppCompatTextView favoriteServiceName;
        final AppCompatImageView drag;

        public FavoriteServiceRvViewHolder2(@NonNull View itemView) {
            super(itemView);
            favoriteServiceIcon = itemView.findViewById(R.id.iv_icon);
            favoriteServiceName = itemView.findViewById(R.id.tv_name);
            drag = itemView.findViewById(doh.health.baselib.R.id.iv_drag);
        }
    }
}
