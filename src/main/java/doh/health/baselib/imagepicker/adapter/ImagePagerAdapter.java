/*
 * Supplies full-screen preview pages for a ViewPager, reusing a fixed pool of four page views
 * inflated at construction. instantiateItem takes a holder from the pool, loads the preview
 * through the shared loader, makes video pages open via pageListener on tap and turns zoom off for
 * them, then sets the page's check state. destroyItem clears the image and returns the holder to
 * the pool. Only the page at checkedPosition is shown as checked, and only while checkedPaths is
 * non-empty; that page's position and check view are kept in selectedPosition and checkedView.
 */
package doh.health.baselib.imagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;


import doh.health.baselib.R;
import doh.health.baselib.imagepicker.base.ImageLoader;
import doh.health.baselib.imagepicker.bean.MediaItem;
import doh.health.baselib.ui.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;

import imageloader.ImageLoaderHolder;

import q1.PageViewHolder;
import q1.PagerCheckClickListener;

import v1.PagerPageListener;

import media.MediaTypeMap;

/**
 * 图片浏览页数据适配器
 */
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Holders free for use; each live page holds one, so at most four pages can be instantiated at
     * once before remove(0) finds the pool empty.
     */
    public final ArrayList viewPool;
    public final ArrayList mediaItems;
    /**
     * The only page index that can be shown as checked.
     */
    public int checkedPosition;
    public HashMap checkedPaths;
    public int mode;
    public int selectedPosition;
    public AppCompatImageView checkedView;

    public PagerPageListener pageListener;

    public ImagePagerAdapter(Context context, int position, HashMap<Integer, String> checkedPaths, ArrayList<MediaItem> mediaItems) {
        super();
        this.mode = 1;
        // A value of -1 means no checked page has been bound yet.
        this.selectedPosition = -1;
        this.viewPool = new ArrayList(4);
        this.checkedPosition = position;
        this.checkedPaths = checkedPaths;
        // The pool is filled before mediaItems is assigned, but inflating the pages does not
        // depend on the items.
        this.fillViewPool(context);
        this.mediaItems = mediaItems;
    }

    public ImagePagerAdapter(Context context, int position, HashMap<Integer, String> checkedPaths, ArrayList<MediaItem> mediaItems, int mode) {
        super();
        this.mode = 1;
        this.selectedPosition = -1;
        this.viewPool = new ArrayList(4);
        this.checkedPosition = position;
        this.checkedPaths = checkedPaths;
        this.fillViewPool(context);
        this.mediaItems = mediaItems;
        // Replaces the default mode of 1 that the other constructor keeps.
        this.mode = mode;
    }

    public final void fillViewPool(Context context) {
        for (int i = 0; i < 4; i++) {
            // Inflated without a parent because the page is only added to the ViewPager's
            // container in instantiateItem.
            View view = LayoutInflater.from(context).inflate(R.layout.page_media_item, (ViewGroup) null, false);
            PhotoView ivImage = (PhotoView) view.findViewById(R.id.ivImage);
            ivImage.setAdjustViewBounds(true);
            AppCompatImageView iv_check_status = (AppCompatImageView) view.findViewById(
                    R.id.iv_check);
            PageViewHolder pageViewHolder = new PageViewHolder(view);
            pageViewHolder.ivImage = ivImage;
            pageViewHolder.ivCheckStatus = iv_check_status;
            // The tag lets destroyItem get the holder back from the page view it receives.
            view.setTag(pageViewHolder);
            viewPool.add(pageViewHolder);
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        if (obj instanceof View) {
            PageViewHolder pageViewHolder = (PageViewHolder) ((View) obj).getTag();
            PhotoView ivImage = pageViewHolder.ivImage;
            // The drawable is cleared before the holder goes back to the pool, so a reused page
            // never briefly shows the previous image.
            ivImage.setImageDrawable(null);
            viewPool.add(pageViewHolder);
            container.removeView(pageViewHolder.rootView);
        }
    }

    @Override
    public final int getCount() {
        return mediaItems != null ? mediaItems.size() : 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        // Takes the oldest free holder; destroyItem appends returned holders at the end.
        PageViewHolder pageViewHolder = (PageViewHolder) viewPool.remove(0);
        ArrayList mediaItems = this.mediaItems;
        if (mediaItems != null && !mediaItems.isEmpty()) {
            final MediaItem mediaItem = (MediaItem) mediaItems.get(position);
            container.addView(pageViewHolder.rootView);
            String path = mediaItem.getPath();
            PhotoView ivImage = pageViewHolder.ivImage;
            ImageLoader imageLoader = ImageLoaderHolder.imageLoader;
            if (imageLoader != null) {
                imageLoader.imagePreview(path, ivImage);
            }
            // Holders are reused, so non-video pages must clear the listener or a tap would still
            // fire a video click set on an earlier binding.
            if (MediaTypeMap.isVideo(mediaItem.getMediaType())) {

                //设置tap事件
                View.OnClickListener pageClickListener = v -> {
                    if (pageListener != null) pageListener.onVideoClick(position, mediaItem);
                };
                pageViewHolder.ivImage.setOnClickListener(pageClickListener);

            } else {
                pageViewHolder.ivImage.setOnClickListener(null);
            }

            //设置是否可缩放
            pageViewHolder.ivImage.setZoomable(!MediaTypeMap.isVideo(mediaItem.getMediaType()));

            // The item's check status is rewritten on every bind, so it always matches the page
            // being shown.
            if (checkedPosition == position && checkedPaths != null && !checkedPaths.isEmpty()) {
                pageViewHolder.ivCheckStatus.setImageResource(R.mipmap.ic_checked);
                mediaItem.setCheckStatus(true);
                // The check view of the checked page is recorded whenever the page is bound to a holder.
                if (position != selectedPosition || checkedView != pageViewHolder.ivCheckStatus) {
                    selectedPosition = position;
                    checkedView = pageViewHolder.ivCheckStatus;
                }
            } else {
                pageViewHolder.ivCheckStatus.setImageResource(R.mipmap.ic_uncheck);
                mediaItem.setCheckStatus(false);
            }

            // A new listener is set on each bind so that it carries the current position, item and
            // holder.
            pageViewHolder.ivCheckStatus.setOnClickListener(new PagerCheckClickListener(this, position, mediaItem, pageViewHolder, 0));
            return pageViewHolder.rootView;
        }
        return pageViewHolder.rootView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the holder's root view, so pages are matched by identity.
        return view == object;
    }

}
