package doh.health.healthmodule.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * The close button of the time dialog: where the press began is kept in downY; a press dragged
 * down from it closes the dialog as a tap does. The touch is not consumed, so the tap still works.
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
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY[0] = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && event.getRawY() - downY[0] > v.getHeight() && fragment.editDialog != null) {
            fragment.editDialog.dismiss();
        }
        return false;
    }
}
