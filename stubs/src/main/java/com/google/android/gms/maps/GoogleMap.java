/*
 * Stand-in for the map SDK (not served here): the map's camera over a plain view. A finger drag
 * pans the camera (web Mercator, 256 dp tiles), and the camera-idle listener is told when a drag
 * or a camera move ends. No tiles are drawn.
 */
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final View view;
    private CameraPosition position = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraIdleListener idleListener;
    private float lastX;
    private float lastY;

    @SuppressLint("ClickableViewAccessibility")
    GoogleMap(View view) {
        this.view = view;
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    pan(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) idle();
                    return true;
                default:
                    return false;
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return position;
    }

    public void moveCamera(CameraUpdate update) {
        position = update.position;
        view.post(this::idle);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    private void idle() {
        if (idleListener != null) idleListener.onCameraIdle();
    }

    /** The map follows the finger: the centre moves the other way by the dragged distance. */
    private void pan(float dxPx, float dyPx) {
        float density = view.getResources().getDisplayMetrics().density;
        double world = 256 * Math.pow(2, position.zoom);
        double x = (position.target.longitude + 180) / 360 * world - dxPx / density;
        double mercator = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(position.target.latitude) / 2));
        double y = (Math.PI - mercator) / (2 * Math.PI) * world - dyPx / density;
        double longitude = x / world * 360 - 180;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(Math.PI - y / world * 2 * Math.PI)) - Math.PI / 2);
        position = new CameraPosition(new LatLng(latitude, longitude), position.zoom);
    }
}
