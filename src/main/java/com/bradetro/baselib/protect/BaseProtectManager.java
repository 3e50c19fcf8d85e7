/*
 * Abstract contract for a protection component: it handles WebView SSL errors, runs setup, stores
 * a request list, checks hosts against a whitelist and supplies a device token.
 */
package com.bradetro.baselib.protect;

import android.webkit.SslErrorHandler;

import java.util.List;

public abstract class BaseProtectManager {
    public abstract void webViewSslErrorHandler(SslErrorHandler sslErrorHandler);

    public abstract void setUp();

    public abstract void saveReqProcetList(List<String> list);

    public abstract boolean isWhiteList(String str);

    public abstract String getDeviceToken();
}
