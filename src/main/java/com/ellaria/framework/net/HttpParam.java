/*
 * Shared request settings for GET and POST parameter classes: target URL, method number, headers,
 * form fields, flags and their derived booleans, byte range, redirect and retry limits and an
 * optional Lifecycle. Each URL set through a constructor, setUrl or setActRequestUrl passes
 * through getCapiUrl, which inserts a "/capi" path segment when the static openCapi switch and the
 * per-instance isUseCapi are both on and BlueHttpParamUtils.isCapiUrl accepts the URL. openCapi is
 * static, so changeCapiStatus and setOpenCapi affect URL building for every instance afterwards.
 * Subclasses supply put for their own way of carrying parameters.
 */
package com.ellaria.framework.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.bradetro.baselib.http.BlueHttpParamUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import util.StringUtils;

public abstract class HttpParam implements Serializable {
    public static final int PRIORITY_NORMAL = 5;

    /**
     * Global switch read by getCapiUrl; toggling it does not revise URLs already stored in
     * existing instances.
     */
    private static boolean openCapi = true;

    private int method = 1;

    protected String url;

    protected String actRequestUrl;

    protected Map<String, String> headers = new HashMap<String, String>();

    protected Map<String, String> form = new HashMap<String, String>();

    protected boolean useThreadPool = false;

    protected int priority = PRIORITY_NORMAL;

    protected int flags;

    public static final int FLAG_GET_SHOW_PROGRESS = 0x2;

    public static final int FLAG_CACHE = 0x4;

    public static final int FLAG_NO_TRANSFER = 0x8;

    public static final int FLAG_FORCE_COMPRESS = 0x10;

    protected boolean cache;

    protected boolean showProgress;

    protected boolean noTransfer;

    protected boolean forceCompress;

    protected long startOffset = 0;

    protected long expectedLength = -1;

    protected int maxRedirect = 3;

    protected int maxRetry = 1;

    /**
     * Only consulted when a URL is set; changing it through setUseCapi leaves the current url as
     * it is until setUrl or setActRequestUrl is called again.
     */
    private boolean isUseCapi = true;

    private Lifecycle lifecycle;

    protected boolean isDownloadFile;

    public HttpParam(String url, int method) {
        // Always asks for the capi rewrite; the three-argument constructor lets callers opt out.
        this.url = getCapiUrl(url, true);
        setMethod(method);
    }

    public HttpParam(String url, int method, boolean isUseCapi) {
        // Assigned before the URL is built so that later setUrl and setActRequestUrl calls apply
        // the same choice.
        this.isUseCapi = isUseCapi;
        this.url = getCapiUrl(url, isUseCapi);
        setMethod(method);
    }

    public static String encodeUrlParam(@NonNull String url) throws UnsupportedEncodingException {
        return encodeUrlParam(url, "utf-8");
    }

    /**
     * An empty charset falls back to utf-8; URLEncoder uses form encoding, so a space becomes "+"
     * and "/" becomes "%2F".
     */
    public static String encodeUrlParam(@NonNull String url, String charset) throws UnsupportedEncodingException {
        if (StringUtils.isEmpty(charset)) {
            charset = "utf-8";
        }
        return URLEncoder.encode(url, charset);
    }

    public static boolean changeCapiStatus() {
        openCapi = !openCapi;
        return openCapi;
    }

    public static String getCapiUrl(String url, boolean isUseCapi) {
        if (openCapi && isUseCapi && BlueHttpParamUtils.isCapiUrl(url) && !url.contains("/capi/")) {
            StringBuilder sb = new StringBuilder();
            String httpProtocol = null;
            if (url.startsWith("http://") && url.length() > 7) {
                httpProtocol = "http://";
            } else if (url.startsWith("https://") && url.length() > 8) {
                httpProtocol = "https://";
            }

            // 拼接capi
            if (httpProtocol != null) {
                String hostAndPath = url.substring(httpProtocol.length());
                int firstSlash = hostAndPath.indexOf("/");
                if (firstSlash < 0) {
                    // No path: insert before any query or fragment, else at the end.
                    firstSlash = hostAndPath.length();
                    int query = hostAndPath.indexOf('?');
                    if (query >= 0) {
                        firstSlash = query;
                    }
                    int fragment = hostAndPath.indexOf('#');
                    if (fragment >= 0 && fragment < firstSlash) {
                        firstSlash = fragment;
                    }
                }
                sb.append(httpProtocol)
                        .append(hostAndPath.substring(0, firstSlash))
                        .append("/capi")
                        .append(hostAndPath.substring(firstSlash));
                url = sb.toString();
            } else {
                if(url.startsWith("/")) {
                    sb.append("/capi").append(url);
                }else {
                    sb.append("/capi/").append(url);
                }

                // url是相对地址
                url = sb.toString();
            }
        }

        return url;
    }

    public static void setOpenCapi(boolean openCapi) {
        HttpParam.openCapi = openCapi;
    }

    public abstract void put(String key, Object value);

    /**
     * An empty key is ignored and a null or empty value is stored as "", so neither the form map
     * nor the header map holds null values.
     */
    public void addForm(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (!TextUtils.isEmpty(value)) {
            form.put(key, value);
        } else {
            form.put(key, "");
        }
    }

    public void addHeader(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (!TextUtils.isEmpty(value)) {
            headers.put(key, value);
        } else {
            headers.put(key, "");
        }
    }

    public String getActRequestUrl() {
        return actRequestUrl;
    }

    public long getExpectedLength() {
        return expectedLength;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Returns the live map, so edits by the caller change what this param carries; getHeaders
     * behaves the same.
     */
    public Map<String, String> getForm() {
        return form;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * Joins two path parts, dropping one slash when both sides have one and adding one when
     * neither does: "a/" with "/b" and "a" with "b" both give "a/b". An empty front gives null and
     * an empty back returns front unchanged.
     */
    public static String concatUrlPath(String front, String back) {
        if (TextUtils.isEmpty(front)) {
            return null;
        }
        if (TextUtils.isEmpty(back)) {
            return front;
        }
        boolean withEndSlash = front.endsWith("/");
        boolean withStartSlash = back.startsWith("/");
        if (withEndSlash && withStartSlash) {
            return front + back.substring(1);
        }
        else if (withEndSlash || withStartSlash) {
            return front.concat(back);
        }
        else {
            return front + "/" + back;
        }
    }


    public int getMaxRedirect() {
        return maxRedirect;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getMethod() {
        return method;
    }

    public int getPriority() {
        return priority;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCache() {
        return cache;
    }

    public boolean isDownloadFile() {
        return isDownloadFile;
    }

    public boolean isForceCompress() {
        return forceCompress;
    }

    public boolean isNoTransfer() {
        return noTransfer;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * Goes through the same capi rewrite as url, using this instance's isUseCapi.
     */
    public void setActRequestUrl(String actRequestUrl) {
        this.actRequestUrl = getCapiUrl(actRequestUrl, isUseCapi);
    }

    public void setCache(boolean cached) {
        this.cache = cached;
    }

    public void setDownloadFile(boolean isDownloadFile) {
        this.isDownloadFile = isDownloadFile;
    }

    public void setExpectedLength(long expectedLength) {
        this.expectedLength = expectedLength;
    }

    /**
     * Derives each boolean from its bit, so flags 0x14 sets cache and forceCompress and clears
     * noTransfer and showProgress. The single setters below change only their boolean, leaving
     * flags and the booleans able to disagree; a later setFlags call overwrites whatever they set.
     */
    public void setFlags(int flags) {
        this.flags = flags;
        this.cache = (flags & FLAG_CACHE) == FLAG_CACHE;
        this.noTransfer = (flags & FLAG_NO_TRANSFER) == FLAG_NO_TRANSFER;
        this.showProgress = (flags & FLAG_GET_SHOW_PROGRESS) == FLAG_GET_SHOW_PROGRESS;

        this.forceCompress = (flags & FLAG_FORCE_COMPRESS) == FLAG_FORCE_COMPRESS;
    }

    public void setForceCompress(boolean forceCompress) {
        this.forceCompress = forceCompress;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setMaxRedirect(int maxRedirect) {
        this.maxRedirect = maxRedirect;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setNoTransfer(boolean noTransfer) {
        this.noTransfer = noTransfer;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void setUrl(String url) {
        this.url = getCapiUrl(url, isUseCapi);
    }

    public void setUseCapi(boolean useCapi) {
        isUseCapi = useCapi;
    }
}
