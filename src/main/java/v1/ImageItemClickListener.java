package v1;

import doh.health.baselib.imagepicker.bean.MediaItem;

/** A tap on a picker cell: which is 0 for the image, 1 for its tick. */
public interface ImageItemClickListener {
    void onItemClick(int position, MediaItem item, int which);
}
