/*
 * Supplies pages to a banner from the com.youth.banner library, one page per module item. Each
 * page is an image loaded from the item's background address, with one of three bundled images as
 * its placeholder. The item list is kept both in the base adapter and in bannerData. setBannerData
 * replaces both together, so binding by position stays aligned with the pages the base adapter
 * reports.
 */
package doh.health.homemodule.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import doh.health.baselib.beans.ModuleConfigBean;
import doh.health.homemodule.R;

import utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class MyBannerAdapter extends BannerAdapter<ModuleConfigBean.ModuleItemBean, MyBannerAdapter.MyBannerViewHolder> {

    private List<ModuleConfigBean.ModuleItemBean> bannerData;
    /**
     * Three placeholder images, filled in the constructor and picked by page position.
     */
    private List<Integer> defaultBanner = null;

    public MyBannerAdapter(List<ModuleConfigBean.ModuleItemBean> bannerData) {
        super(bannerData);
        defaultBanner = new ArrayList<>();
        defaultBanner.add(R.mipmap.home_banner1);
        defaultBanner.add(R.mipmap.home_banner2);
        defaultBanner.add(R.mipmap.home_banner3);
        this.bannerData = bannerData;
    }

    //更新数据
    @SuppressLint("NotifyDataSetChanged")
    public void setBannerData(List<ModuleConfigBean.ModuleItemBean> bannerData) {
        // Replaces the list that onBindView reads and the base adapter's, then redraws every page.
        this.bannerData = bannerData;
        setDatas(bannerData);
    }

    @Override
    public MyBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_banner_item, parent, false);
        return new MyBannerViewHolder(view);
    }

    @Override
    public void onBindView(MyBannerViewHolder holder, ModuleConfigBean.ModuleItemBean data, int position, int size) {
        //图片加载自己实现
        ImageLoader2 loader = ImageLoader2.INSTANCE;
        // Page 4 takes placeholder index 4 % 3 = 1, the second default banner, whatever its
        // background.
        String bg;
        // Reads the item from bannerData by position. An item whose background object is null gets
        // an empty string as the image address passed to the loader.
        if (bannerData.get(position).background != null) {
            bg = bannerData.get(position).background.get();
        } else {
            bg = "";
        }
        // the three default banners are cycled as placeholders
        loader.loadWithPlaceholder(defaultBanner.get(position % 3), MyBannerViewHolder.getIvBanner(holder), bg);
    }

    public static class MyBannerViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivBanner;

        public MyBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBanner = itemView.findViewById(R.id.iv_banner);
            // The holder forces full-size layout params and FIT_XY, so every image is stretched to
            // fill the banner page regardless of its aspect ratio.
            ivBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ivBanner.setAdjustViewBounds(true);
            ivBanner.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        public static AppCompatImageView getIvBanner(MyBannerViewHolder holder) {
            return holder.ivBanner;
        }
    }
}
