package doh.health.healthmodule.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * The close button of the time dialog, as on the number-pad dialog: a press dragged down from
 * where it began (kept in downY) closes the dialog; a plain tap goes on to the click listener.
 */
public class DialogTouchListener implements View.OnTouchListener {
    private final SportTimeFragment fragment;
    private final float[] downY;
    private final int type;

    public DialogTouchListener(SportTimeFragment fragment, float[] downY, int type) {
        this.fragment = fragment;
        this.downY = downY;
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY[0] = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (event.getY() - downY[0] > 0) {
                    fragment.editDialog.dismiss();
                    return true;
                }
                break;
        }
        return false;
    }
}
