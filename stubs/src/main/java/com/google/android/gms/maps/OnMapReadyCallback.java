/*
 * Stand-in for the map SDK (not served here): told when the map can be used.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
