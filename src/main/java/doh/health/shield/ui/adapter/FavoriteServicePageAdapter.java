/*
 * Splits favourite services into pages, each page being one inner list shown in its own
 * RecyclerView. On every bind the page gets a fresh FavoriteServiceRvAdapter built from its list
 * plus the shared dialog and Activity, which that adapter uses to dismiss the dialog when a
 * service is tapped. A null outer list yields zero pages.
 */
package doh.health.shield.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.PersonalConfigItemBean;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.shield.R;

import utils.DensityUtil;

import java.util.List;

public class FavoriteServicePageAdapter extends RecyclerView.Adapter<FavoriteServicePageAdapter.FavoriteServicePageViewHolder> {
    private List<List<PersonalConfigItemBean>> favoriteServiceBeanLists;
    private ALCommonDialog alCommonDialog;
    private Activity mActivity;

    @Override
    public void onBindViewHolder(@NonNull FavoriteServicePageViewHolder holder, int position) {
        // A new inner adapter per bind means a recycled page drops its old items and shows only
        // this position's list.
        FavoriteServiceRvAdapter adapter = new FavoriteServiceRvAdapter(
                favoriteServiceBeanLists.get(position),alCommonDialog, mActivity
        );

        holder.favoriteServiceRv.setAdapter(adapter);
        // A rebound holder already carries its decoration
        if (holder.favoriteServiceRv.getItemDecorationCount() == 0) {
            MyItemDecoration myItemDecoration = new MyItemDecoration(DensityUtil.dpToPx(14.0F),0,0,0,4);
            holder.favoriteServiceRv.addItemDecoration(myItemDecoration);
        }
    }

    @NonNull
    @Override
    public FavoriteServicePageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, as RecyclerView adds the view itself; the layout params are
        // then replaced because ViewPager2 rejects pages that do not fill it in both directions.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viewpager_favorite_service, parent, false);
        // Set LayoutParams for each item to match parent's dimensions
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        return new FavoriteServicePageViewHolder(itemView);
    }

    public FavoriteServicePageAdapter(List<List<PersonalConfigItemBean>> favoriteServiceBeanLists, ALCommonDialog alCommonDialog, Activity mActivity) {
        this.favoriteServiceBeanLists = favoriteServiceBeanLists;
        this.alCommonDialog = alCommonDialog;
        this.mActivity = mActivity;
    }

    @Override
    //the size of the viewPager2
    public int getItemCount() {
        return favoriteServiceBeanLists == null ? 0: favoriteServiceBeanLists.size();
    }

    public static class FavoriteServicePageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Inner list for one page; its decoration is added once and kept across rebinds.
         */
        final RecyclerView favoriteServiceRv;

        public FavoriteServicePageViewHolder(@NonNull View itemView) {
            super(itemView);
            favoriteServiceRv = itemView.findViewById(R.id.rv_favorite_service);
        }
    }
}
