/*
 * Small static helpers for building request URLs: one joins a host and a path, the other
 * percent-encodes a query value.
 */
package com.bradetro.baselib.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.URLEncoder;

public class BlueHttpUtils {

    public static String concatUrlPath(String host, String path) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            return host;
        }
        // Makes exactly one slash appear at the join. For example, "h/" + "/p" gives "h/p", "h" +
        // "p" gives "h/p", and "h/" + "p" gives "h/p". Only one leading slash is removed, so "h/"
        // + "//p" gives "h//p".
        final boolean hostEndWithSlash = host.endsWith("/");
        final boolean pathStartWithSlash = path.startsWith("/");
        if (hostEndWithSlash && pathStartWithSlash) {
            return new StringBuilder(host).append(path.substring(1)).toString();
        } else if (!hostEndWithSlash && !pathStartWithSlash) {
            return host + "/" + path;
        } else {
            return host + path;
        }
    }

    /**
     * The one-argument URLEncoder.encode uses the platform's default charset and turns spaces into
     * +.
     */
    public static String encodeUrlParam(@NonNull String data) {
        return URLEncoder.encode(data);
    }
}
