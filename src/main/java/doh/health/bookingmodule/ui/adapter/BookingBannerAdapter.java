/*
 * Feeds banner entries to the carousel. Each page inflates a banner item layout and loads the
 * entry's background image into it, passing one of three bundled images along as the placeholder.
 * The list given to the constructor goes to the base adapter and is also kept for lookups in
 * onBindView.
 */
package doh.health.bookingmodule.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import doh.health.baselib.beans.ModuleConfigBean;
import doh.health.baselib.beans.StringLanguage;
import doh.health.bookingmodule.R;

import utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class BookingBannerAdapter extends BannerAdapter<ModuleConfigBean.ModuleItemBean, BookingBannerAdapter.MyBannerViewHolder> {

    ///轮播图默认的占位图片(没加载到图片,或者是当前轮播图为空的时候,展示的默认图片)
    private List<Integer> defaultBanner = null;
    private final List<ModuleConfigBean.ModuleItemBean> bannerData;

    public BookingBannerAdapter(List<ModuleConfigBean.ModuleItemBean> datas) {
        super(
                datas);
        defaultBanner = new ArrayList<>();
        defaultBanner.add(R.mipmap.bk_banner1);
        defaultBanner.add(R.mipmap.bk_banner2);
        defaultBanner.add(R.mipmap.bk_banner3);
        this.bannerData = datas;
    }

    @Override
    public MyBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.bk_layout_banner_item, parent, false);
        return new MyBannerViewHolder(view);
    }

    @Override
    public void onBindView(MyBannerViewHolder holder, ModuleConfigBean.ModuleItemBean data, int position, int size) {
        // Reads the entry from bannerData by position rather than using the data argument, so
        // position must be a valid index into that list.
        ModuleConfigBean.ModuleItemBean moduleItemBean = this.bannerData.get(position);
        StringLanguage backgroundText = moduleItemBean.background;
        // A missing background becomes an empty string rather than null before it reaches the
        // image loader.
        String     background       = backgroundText != null ? backgroundText.get() : "";
        // The placeholder cycles through the three defaults by position: position 4 gives 4 % 3 =
        // 1, which picks bk_banner2.
        ImageLoader2.INSTANCE.loadImage(defaultBanner.get(position % 3),
                MyBannerViewHolder.getBannerImage(holder),
                background);
    }

    public static class MyBannerViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView  ivBanner;

        public MyBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBanner = itemView.findViewById(R.id.iv_banner);
            // Replaces the inflated layout params with LinearLayout params that fill the parent in
            // both directions.
            ivBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public static AppCompatImageView getBannerImage(MyBannerViewHolder holder){
            return holder.ivBanner;
        }
    }

}
