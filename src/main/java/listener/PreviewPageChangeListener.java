package listener;

import androidx.viewpager.widget.ViewPager;

import doh.health.baselib.imagepicker.ui.PreviewSelectActivity;

/** Paging through the preview changes nothing: the selection follows the ticks only. */
public class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final PreviewSelectActivity activity;

    public PreviewPageChangeListener(PreviewSelectActivity activity) {
        this.activity = activity;
    }
}
