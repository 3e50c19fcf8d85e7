package doh.health.baselib.ui.widget.photoview.listeners;

/**
 * callback for when the user drags the photo
 */
public interface OnViewDragListener {
    /**
     * Callback for when the photo is dragged
     *
     * @param dx the delta movement in X axis
     * @param dy the delta movement in Y axis
     */
    void onDrag(float dx, float dy);
}
