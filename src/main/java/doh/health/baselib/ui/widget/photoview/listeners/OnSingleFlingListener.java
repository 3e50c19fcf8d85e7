package doh.health.baselib.ui.widget.photoview.listeners;

import android.view.MotionEvent;

/**
 * Callback when the user flings on the screen
 */
public interface OnSingleFlingListener {

    /**
     * Callback for when the user flings on the screen
     *
     * @param e1        the down motion event
     * @param e2        the move motion event that triggered the current onFling
     * @param velocityX the velocity along the X axis
     * @param velocityY the velocity along the Y axis
     *
     * @return whether the event was handled
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
