/*
 * Keeps the preview screen's state in step with its pager. Each tick change copies the adapter's
 * checked paths and the current page into the activity and sets the confirm button. A video tap
 * hands the file to another app.
 */
package listener;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import doh.health.baselib.R;
import doh.health.baselib.imagepicker.adapter.ImagePagerAdapter;
import doh.health.baselib.imagepicker.bean.MediaItem;
import doh.health.baselib.imagepicker.ui.PreviewSelectActivity;

/** The preview's ticks become its selection; a tapped video plays in the system player. */
public class PagerPageListener implements v1.PagerPageListener {
    private final PreviewSelectActivity activity;

    public PagerPageListener(PreviewSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(int position, MediaItem item) {
        ImagePagerAdapter adapter = (ImagePagerAdapter) activity.viewPager.getAdapter();
        // The activity receives a reference to the adapter's own map, not a copy, so later ticks
        // also show up in selectedPaths.
        activity.selectedPaths = adapter.checkedPaths;
        activity.currentPosition = position;
        boolean any = !adapter.checkedPaths.isEmpty();
        activity.confirmButton.setEnabled(any);
        // Confirm is enabled with white text while at least one item is ticked, and disabled with
        // grey text when none is.
        activity.confirmButton.setTextColor(ContextCompat.getColor(activity, any ? R.color.white : R.color.grey700));
    }

    @Override
    public void onVideoClick(int position, MediaItem item) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The path is parsed as a URI and typed as any video, so the system resolves an app that
        // can play it.
        intent.setDataAndType(Uri.parse(item.getPath()), "video/*");
        activity.startActivity(intent);
    }
}
