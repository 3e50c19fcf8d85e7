/*
 * Closes the sleep fragment's edit dialog when a press on this view is released lower than it
 * began; other touches pass through.
 */
package doh.health.healthmodule.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * The close mark of the sleep dialog: pulled down, it closes the dialog (kind 2).
 */
public class FragmentTouchListener implements View.OnTouchListener {
    private final SleepFragment fragment;
    private final float[] downY;
    private final int kind;

    public FragmentTouchListener(SleepFragment fragment, float[] downY, int kind) {
        this.fragment = fragment;
        this.downY = downY;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY[0] = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY[0] > 0 && fragment.editDialog != null) {
            fragment.editDialog.dismiss();
            return true;
        }
        return false;
    }
}
