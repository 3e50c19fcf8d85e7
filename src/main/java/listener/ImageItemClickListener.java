package listener;

import doh.health.baselib.R;
import doh.health.baselib.imagepicker.bean.MediaItem;
import doh.health.baselib.imagepicker.ui.ImageSelectActivity;
import holder.SelectionManagerHolder;
import selection.SelectionManager;

/**
 * Picker cells: in crop mode a tap on the image opens the crop; otherwise a tap ticks or unticks
 * the item, up to the screen's maximum (a toast once it is reached).
 */
public class ImageItemClickListener implements v1.ImageItemClickListener {
    private final ImageSelectActivity activity;

    public ImageItemClickListener(ImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, MediaItem item, int which) {
        if (which == 0 && activity.cropMode) {
            activity.goCropActivity(item.getPath());
            return;
        }
        SelectionManager manager = SelectionManagerHolder.instance.manager;
        if (item.isCheckStatus()) {
            item.setCheckStatus(false);
            manager.remove(item);
        } else if (manager.size() < activity.maxSelectCount) {
            item.setCheckStatus(true);
            manager.add(item);
        } else {
            activity.showToast(activity.getString(R.string.image_select_max_count, activity.maxSelectCount));
            return;
        }
        activity.imageListAdapter.notifyItemChanged(position);
        activity.confirmButton.setEnabled(manager.size() > 0);
    }
}
