/*
 * No-op BaseProtectManager. Setup and list saving do nothing, no host is whitelisted, no device
 * token exists, and every WebView SSL error is cancelled.
 */
package com.bradetro.baselib.protect;

import android.webkit.SslErrorHandler;

import java.util.List;

public class EmptyMatrxProtectManager extends BaseProtectManager {
    @Override
    public synchronized void saveReqProcetList(List<String> copy) {
    }

    @Override
    public void setUp() {
    }

    @Override
    public boolean isWhiteList(String host) {
        return false;
    }

    @Override
    public String getDeviceToken() {
        return null;
    }

    @Override
    public void webViewSslErrorHandler(SslErrorHandler handler) {
        // Cancelling makes the WebView abort the load on any SSL error; a null handler is skipped,
        // so there is nothing to cancel.
        if (handler != null) {
            handler.cancel();
        }
    }
}
