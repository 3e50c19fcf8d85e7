/*
 * Binds MediaItem entries to grid cells for image selection in a RecyclerView. Each cell shows a
 * thumbnail and a check mark that follows the item's check status, and both views get click
 * listeners carrying the position and the item. A thumbnail is only loaded through the shared
 * ImageLoaderHolder loader when loadedPaths holds that item's path for its position. Hooks on the
 * layout manager adjust spans: grid layouts get a GridSpanSizeLookup, and in staggered grids the
 * first item spans the full width.
 */
package doh.health.baselib.imagepicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import doh.health.baselib.R;
import doh.health.baselib.imagepicker.base.ImageLoader;
import doh.health.baselib.imagepicker.base.ImageViewHolder;
import doh.health.baselib.imagepicker.bean.MediaItem;

import java.util.HashMap;
import java.util.List;

import imageloader.ImageLoaderHolder;

import q1.GridSpanSizeLookup;
import q1.ImageItemViewClickListener;

import util.StringUtils;

import v1.ImageItemClickListener;

/**
 * 图片列表的数据适配器
 */
public class ImageListAdapter extends RecyclerView.Adapter {

    public ImageItemClickListener itemClickListener;
    public int mode;
    public MediaItem currentItem;
    public List items;
    /**
     * Maps adapter position to an image path; onBindViewHolder reads it to decide whether a cell's
     * thumbnail is loaded.
     */
    public final HashMap loadedPaths = new HashMap();

    public ImageListAdapter(int mode) {
        this.mode = mode;
    }


    @Override
    public final int getItemCount() {
        // A null list counts as empty, so nothing is bound before items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder h = (ImageViewHolder) holder;
        final MediaItem media = (MediaItem) items.get(position);
        if (media != null) {
            int id = R.id.ivImage;
            // The holder's viewCache is keyed by view ID, so findViewById runs only on the first
            // bind of each holder.
            View imageView = (View) h.viewCache.get(id);
            if (imageView == null) {
                imageView = h.rootView.findViewById(id);
                h.viewCache.put(id, imageView);
            }
            AppCompatImageView ivImage = (AppCompatImageView) imageView;
            String path = (String) loadedPaths.get(position);
            // The image is displayed only when the stored path matches, e.g. position 3 mapped to
            // "/a.jpg" with a media path of "/a.jpg"; a missing or different entry leaves the
            // image view as it is.
            if (!StringUtils.isEmpty(path) && path.equals(media.getPath())) {
                ImageLoader imageLoader = ImageLoaderHolder.imageLoader;
                // With no loader registered, no image is loaded.
                if (imageLoader != null) {
                    imageLoader.displayImage(media.getPath(), ivImage);
                }
            }
            int checkId = R.id.iv_check;
            View checkView = (View) h.viewCache.get(checkId);
            if (checkView == null) {
                checkView = h.rootView.findViewById(checkId);
                h.viewCache.put(checkId, checkView);
            }
            AppCompatImageView iv_check_status = (AppCompatImageView) checkView;
            if (media.isCheckStatus()) {
                iv_check_status.setImageResource(R.mipmap.ic_checked);
            } else {
                iv_check_status.setImageResource(R.mipmap.ic_uncheck);
            }
            // The two listeners differ only in their last argument, 0 for the image view and 1 for
            // the check view.
            ivImage.setOnClickListener(new ImageItemViewClickListener(this, position, media, 0));
            iv_check_status.setOnClickListener(new ImageItemViewClickListener(this, position, media, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int resId = R.layout.item_image_select;
        View view = inflater.inflate(resId, parent, false);
        // If the inflated view has no tag, a new holder is built, and its constructor tags the
        // view with itself.
        ImageViewHolder ivh = (ImageViewHolder) view.getTag();
        if (ivh == null) {
            ivh = new ImageViewHolder(view);
        }
        return ivh;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sp = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Only the item at layout position 0 takes the full width; every other item is reset
            // to a single span, which matters when holders are reused.
            sp.setFullSpan(holder.getLayoutPosition() == 0);
        }
    }
}
