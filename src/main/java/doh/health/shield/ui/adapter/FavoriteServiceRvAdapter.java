/*
 * Lists favourite services as icon-and-name tiles; tapping a tile dismisses the given dialog when
 * it can and opens the service through ServiceRouter by id. Icons come from a bundled resource
 * when IconMapper knows the service id, otherwise from the bean's icon value via ImageLoader. A
 * null list gives zero items, and a null entry leaves its holder unbound.
 */
package doh.health.shield.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.AppServiceSearchBean;
import doh.health.baselib.beans.PersonalConfigItemBean;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.shield.R;

import router.ServiceRouter;
import utils.IconMapper;
import utils.ImageLoader;

import java.util.List;

public class FavoriteServiceRvAdapter extends RecyclerView.Adapter<FavoriteServiceRvAdapter.FavoriteServiceRvViewHolder> {
    /**
     * One page's services; may be null, in which case nothing is shown.
     */
    private List<PersonalConfigItemBean> favoriteServiceBeans;
    private ALCommonDialog alCommonDialog;
    private Activity mActivity;

    @Override
    public void onBindViewHolder(@NonNull FavoriteServiceRvViewHolder holder, int position) {
        if (favoriteServiceBeans != null && !favoriteServiceBeans.isEmpty()) {
            if (favoriteServiceBeans.get(position) != null) {
                // IconMapper returns -1 when no bundled icon exists for the id, which sends the
                // tile to ImageLoader instead.
                int id = IconMapper.getIconResId(favoriteServiceBeans.get(position).id);
                if (id != -1) {
                    holder.favoriteServiceIcon.setImageResource(id);
                } else {
                    ImageLoader.INSTANCE.load(favoriteServiceBeans.get(position).icon, holder.favoriteServiceIcon);
                }
                holder.favoriteServiceName.setText(favoriteServiceBeans.get(position).name.get());
                holder.itemView.setOnClickListener(v -> {
                    //mActivity may be null
                    if(alCommonDialog != null && alCommonDialog.isShowing() && mActivity != null && !mActivity.isDestroyed()) {
                        alCommonDialog.dismiss();
                    }
                    // Only the id is copied into the search bean; ServiceRouter.open receives no
                    // other field of the config item.
                    AppServiceSearchBean appServiceSearchBean = new AppServiceSearchBean();
                    appServiceSearchBean.id = favoriteServiceBeans.get(position).id;
                    ServiceRouter.open(appServiceSearchBean);
                });
            }
        }
    }

    @NonNull
    @Override
    public FavoriteServiceRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_view_favorite_service, parent, false);

        return new FavoriteServiceRvViewHolder(itemView);
    }

    public FavoriteServiceRvAdapter(List<PersonalConfigItemBean> favoriteServiceBeans, ALCommonDialog alCommonDialog, Activity mActivity) {
        this.favoriteServiceBeans = favoriteServiceBeans;
        this.alCommonDialog = alCommonDialog;
        this.mActivity = mActivity;
    }

    @Override
    public int getItemCount() {
        return favoriteServiceBeans == null ? 0: favoriteServiceBeans.size();
    }

    public static class FavoriteServiceRvViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView favoriteServiceIcon;
        final AppCompatTextView favoriteServiceName;

        public FavoriteServiceRvViewHolder(@NonNull View itemView) {
            super(itemView);
            favoriteServiceIcon = itemView.findViewById(R.id.iv_icon);
            favoriteServiceName = itemView.findViewById(R.id.tv_name);

        }
    }
}
