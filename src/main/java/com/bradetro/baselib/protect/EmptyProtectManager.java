/*
 * No-op BaseProtectManager with the same behaviour: it whitelists no host, returns no device token
 * and cancels every WebView SSL error it is given.
 */
package com.bradetro.baselib.protect;

import android.webkit.SslErrorHandler;

import java.util.List;

public class EmptyProtectManager extends BaseProtectManager {
    @Override
    public void webViewSslErrorHandler(SslErrorHandler handler) {
        if (handler != null) {
            handler.cancel();
        }
    }

    @Override
    public synchronized void saveReqProcetList(List<String> copy) {
    }

    @Override
    public void setUp() {
    }

    @Override
    public boolean isWhiteList(String host) {
        // Returning false means callers treat every host as not whitelisted.
        return false;
    }

    @Override
    public String getDeviceToken() {
        return null;
    }
}
