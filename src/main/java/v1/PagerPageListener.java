package v1;

import doh.health.baselib.imagepicker.bean.MediaItem;

/** Taps on a preview page: its tick changed, or a video page was tapped. */
public interface PagerPageListener {
    void onCheckChanged(int position, MediaItem item);

    void onVideoClick(int position, MediaItem item);
}
