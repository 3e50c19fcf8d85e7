package q1;

import android.view.View;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.imagepicker.adapter.ImagePagerAdapter;
import doh.health.baselib.imagepicker.bean.MediaItem;

/**
 * The tick of a preview page. Ticking a page makes it the checked one (with one item allowed, the
 * page ticked before is unticked); ticking it again unticks it. The pager's listener is told.
 */
public class PagerCheckClickListener implements View.OnClickListener {
    private final ImagePagerAdapter adapter;
    private final int position;
    private final MediaItem item;
    private final PageViewHolder holder;
    private final int which;

    public PagerCheckClickListener(ImagePagerAdapter adapter, int position, MediaItem item, PageViewHolder holder, int which) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (adapter.checkedPaths == null) {
            adapter.checkedPaths = new HashMap();
        }
        if (item.isCheckStatus()) {
            item.setCheckStatus(false);
            holder.ivCheckStatus.setImageResource(R.mipmap.ic_uncheck);
            adapter.checkedPaths.remove(position);
        } else {
            if (adapter.checkedPaths.size() >= adapter.mode) {
                if (adapter.mode > 1) {
                    return;
                }
                // The items ticked before are unticked too, not only their check views.
                for (Object checked : adapter.checkedPaths.keySet()) {
                    ((MediaItem) adapter.mediaItems.get((Integer) checked)).setCheckStatus(false);
                }
                adapter.checkedPaths.clear();
                if (adapter.checkedView != null) {
                    adapter.checkedView.setImageResource(R.mipmap.ic_uncheck);
                }
            }
            item.setCheckStatus(true);
            holder.ivCheckStatus.setImageResource(R.mipmap.ic_checked);
            adapter.checkedPaths.put(position, item.getPath());
            adapter.checkedPosition = position;
            adapter.selectedPosition = position;
            adapter.checkedView = holder.ivCheckStatus;
        }
        if (adapter.pageListener != null) {
            adapter.pageListener.onCheckChanged(position, item);
        }
    }
}
