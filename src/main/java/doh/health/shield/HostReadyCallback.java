package doh.health.shield;

import doh.health.baselib.storage.ResultCallback;

import network.RequestManager;

/**
 * Receives the saved server host once AlhosnApplication has installed it as UserStorage's listener,
 * and builds the network service for that host, so the first request of the app finds it ready.
 */
public class HostReadyCallback implements ResultCallback {
    @Override
    public void onResult(String host) {
        RequestManager.getApiService();
    }
}
