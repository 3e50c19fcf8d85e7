package doh.health.baselib.ui.widget.photoview.listeners;

/**
 * Takes the same parameters as OnGestureListener.onScale, for code interested only in scaling.
 */
public interface OnScaleChangedListener {
    /**
     * Callback for when the scale changes
     *
     * @param scaleFactor the scale factor
     * @param focusX      focal point X position
     * @param focusY      focal point Y position
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
