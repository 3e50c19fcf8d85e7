/*
 * Turns the preview's two buttons into results. The back arrow defers to onBackPressed. Confirm
 * either hands one path to the crop screen or returns every ticked path to the caller and closes.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Map;

import doh.health.baselib.imagepicker.ui.PreviewSelectActivity;

/**
 * The preview's buttons: confirm (0) crops the ticked image in crop mode, else returns the ticks
 * with RESULT_OK; the back arrow (1) returns as the back key does.
 */
public class PreviewClickListener implements View.OnClickListener {
    private final PreviewSelectActivity activity;
    private final int which;

    public PreviewClickListener(PreviewSelectActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (which == 1) {
            activity.onBackPressed();
            return;
        }
        // With nothing ticked, confirm does nothing, whether or not crop mode is on.
        if (activity.selectedPaths == null || activity.selectedPaths.isEmpty()) {
            return;
        }
        if (activity.cropMode) {
            // The map is looked up with the current page position as its key, so the path ticked
            // on the page last changed is the one cropped.
            activity.goCropActivity((String) activity.selectedPaths.get(activity.currentPosition));
            return;
        }
        Intent intent = new Intent();
        // The result holds selectPos plus one extra for each ticked entry, named by the string
        // form of that entry's key.
        intent.putExtra("selectPos", activity.currentPosition);
        for (Object entry : activity.selectedPaths.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            intent.putExtra(e.getKey().toString(), (String) e.getValue());
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
