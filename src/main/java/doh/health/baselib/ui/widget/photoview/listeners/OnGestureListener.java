package doh.health.baselib.ui.widget.photoview.listeners;

/**
 * Callback for drag, fling and scale gestures.
 */
public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * focusX and focusY locate the point the scale is centred on.
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
