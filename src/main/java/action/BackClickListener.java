package action;

import android.view.View;

import doh.health.baselib.imagepicker.ui.ImageSelectActivity;

/** The picker's confirm button: handled by the screen's own onClick. */
public class BackClickListener implements View.OnClickListener {
    private final ImageSelectActivity activity;
    private final int id;

    public BackClickListener(ImageSelectActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
