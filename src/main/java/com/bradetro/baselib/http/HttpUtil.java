/*
 * Builds and sends HTTP GET, form POST and JSON POST requests on top of the framework's network
 * tasks, and turns their JSON replies into calls on an HttpResult. The public get/post methods run
 * a matching *Sync method through AppThreads. Each *Sync method marks the BaseRequest synchronous,
 * usually along with its method and body type, and passes it to requestHttp. requestHttp checks
 * connectivity and login, builds the full URL with getFullUrl, creates a post or get parameter
 * object and a task, and then either runs the task inline or submits it by priority. Replies come
 * back through a RequestCallback whose onSuccess and onFail decode the envelope, while the static
 * baseSecurityInterManager set through init is shared by every request.
 */
package com.bradetro.baselib.http;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.baselib.protect.BaseSecurityInterManager;
import com.ellaria.framework.R;
import com.ellaria.framework.net.HttpGetParam;
import com.ellaria.framework.net.HttpPostParam;
import com.ellaria.framework.net.NetworkRequest;
import com.ellaria.framework.net.RequestExecutor;
import com.ellaria.framework.net.blue.exception.BlueException;
import com.ellaria.framework.net.blue.exception.BlueHttpException;
import com.ellaria.framework.net.HttpResult;
import com.ellaria.framework.net.RequestCallback;
import com.ellaria.framework.net.ResponseCallback;
import com.ellaria.framework.net.ParamBuilder;
import com.ellaria.framework.net.ParamPair;
import com.ellaria.framework.net.TaskExecutor;
import com.ellaria.framework.net.RequestListener;
import com.ellaria.framework.net.RequestManager;
import com.ellaria.framework.net.RequestRegistry;
import com.ellaria.framework.net.NetworkTask;
import com.ellaria.framework.net.GetTask;
import com.ellaria.framework.net.InflateListener;
import com.ellaria.framework.net.SimpleResultCallback;
import com.ellaria.framework.thread.TaskDispatcher;
import com.ellaria.framework.thread.AppThreads;

import logging.Logger;
import crashlog.CrashLogger;
import crashlog.LogFlushTask;
import config.LogSwitch;
import netstate.NetworkState;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppContextHolder;
import util.ThreadGuard;
import util.StringUtils;
import util.ResponseUtils;

/**
 * Http请求的工具类
 */
public class HttpUtil {

    public static final int DEFAULT_MAX_REDIRECT = 3;
    public static final int DEFAULT_MAX_RETRY = 1;
    /**
     * Used both for the no-network failure and as the starting responseCode of a reply before any
     * header is read.
     */
    public static final int ERROR_CODE_UNKNOWN = -1;
    /**
     * Reported when a reply's alertInfo carries code 1; it replaces the header status and marks
     * the reply failed.
     */
    public static final int RESPONSE_CODE_SERVER_LIMIT = -200;
    public static final int RESPONSE_CODE_SUCCESS = 200;

    /**
     * Log tag for transport failures written in onFail.
     */
    private static final String TAG_HTTP = "blue-http";
    /**
     * Shared by all requests and assigned only through init; while it is null the 403 branch in
     * onSuccess is never taken.
     */
    static BaseSecurityInterManager baseSecurityInterManager;

    /**
     * Passes true for needBaseUrl; see the three-argument form.
     */
    private static String getFullUrl(String url, String urlParam) {
        return getFullUrl(url, urlParam, true);
    }
    /**
     * Appends the shared deviceType/e2eedid query pair and then urlParam to an absolute url. Only
     * urls starting with "http:" or "https:" get past the check. urlParam is appended with no
     * separator, so it has to start with its own "&". Example: a url ending "/list" with no '?'
     * becomes ".../list?deviceType=mobile&e2eedid=1" followed by urlParam. A url ending
     * "/list?a=1&" loses its trailing "&" and becomes ".../list?a=1&deviceType=mobile&e2eedid=1".
     */
    private static String getFullUrl(String url, String urlParam, boolean needBaseUrl) {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("url is null");
        }
        url = url.trim();
        if (!url.startsWith("http:") && 
            !url.startsWith("https:")) {
            throw new RuntimeException("BASE URL is null, please init base url first.");
        }
        if (url.startsWith("/")) {
            url = url.substring(1);
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        boolean urlWithParam;
        // There are three cases. With no '?', one is added. A '?' followed by a query means the
        // shared pair needs a leading '&'. A url that already ends in '?' has its separator, so
        // nothing is added.
        int quesIndex = url.indexOf('?');
        if (quesIndex == -1) {
            url += "?"; // no query part yet
            urlWithParam = false;
        } else if (quesIndex < url.length() - 1) {
            urlWithParam = true;
            if (url.endsWith("&")) {
                url = url.substring(0, url.length() - 1);
            }
        } else {
            urlWithParam = false;
        }

        StringBuilder fullURL = new StringBuilder();
        if (!needBaseUrl) {
            // requests without the default base url cannot be built
            throw new NullPointerException();
        }
        if (!url.startsWith("https://")
                && !url.startsWith("http://")) {
            fullURL.append("");
            if (!fullURL.toString().endsWith("/") && !url.startsWith("/")) {
                fullURL.append("/");
            }
        }
        fullURL.append(url);

        if (urlWithParam) {
            fullURL.append("&");
        }
        fullURL.append("deviceType=" + ProjectConstants.DEFAULT_DEVICE_NAME + "&e2eedid=" + ProjectConstants.DEFAULT_DEVICE_ID);

        if (!TextUtils.isEmpty(urlParam)) {
            fullURL.append(urlParam);
        }
        return fullURL.toString();
    }

    /**
     * @param baseRequest BaseRequest
     */
    public static <T> void get(BaseRequest baseRequest, HttpResult<T> httpResult) {
        // Runs the synchronous variant through AppThreads.execute. If that thread is not the main
        // thread, requestHttp then runs the task inline on it rather than submitting it again.
        AppThreads.execute(() -> getSync(baseRequest, httpResult));
    }

    /**
     * @param baseRequest BaseRequest
     */
    public static <T> void post(BaseRequest baseRequest, HttpResult<T> httpResult) {
        AppThreads.execute(() -> postSync(baseRequest, httpResult));
    }

    /**
     * @param baseParam InflateListener
     * @param url       url
     */
    public static <T> void post(String url, InflateListener baseParam, HttpResult<T> httpResult) {
        AppThreads.execute(() -> postSync(url, baseParam, httpResult));
    }

    /**
     * @param baseParam BaseRequest
     * @param url       url
     */
    public static <T> void postJson(String url, BaseRequest baseParam, HttpResult<T> httpResult) {
        AppThreads.execute(() -> postJsonSync(url, baseParam, httpResult));
    }

    /**
     * @param baseRequest    BaseRequest
     * @param urlWithBaseUrl 是否拼接baseUrl
     */
    public static <T> void post(BaseRequest baseRequest, HttpResult<T> httpResult, boolean urlWithBaseUrl) {
        AppThreads.execute(() -> postSync(baseRequest, httpResult, urlWithBaseUrl));
    }

    /**
     * @param baseRequest BaseRequest
     */
    public static <T> void getSync(BaseRequest baseRequest, HttpResult<T> httpResult) {
        // Clearing isPost sends requestHttp down the GET branch; isJson is left as it is and is
        // not read for GET.
        baseRequest.isPost = false;
        baseRequest.setSync(true);
        requestHttp(baseRequest, httpResult, null);
    }

    /**
     * @param baseRequest BaseRequest
     * @param url         url
     */
    public static <T> void getSync(String url, BaseRequest baseRequest, HttpResult<T> httpResult) {
        baseRequest.isPost = false;
        baseRequest.setUrl(url);
        baseRequest.setSync(true);
        requestHttp(baseRequest, httpResult, null);
    }

    /**
     * Leaves isPost untouched, so the method follows the request's current flag, which is false
     * for a new BaseRequest.
     */
    public static <T> void getSync(BaseRequest baseRequest, HttpResult<T> httpResult, RequestListener listener) {
        baseRequest.setSync(true);
        requestHttp(baseRequest, httpResult, listener);
    }

    /**
     * @param baseRequest BaseRequest
     */
    public static <T> void postSync(BaseRequest baseRequest, HttpResult<T> httpResult) {
        // Form-encoded post: with isJson false, requestHttp builds the parameter with
        // HttpPostParam.forSimpleString.
        baseRequest.isPost = true;
        baseRequest.isJson = false;
        baseRequest.setSync(true);
        requestHttp(baseRequest, httpResult, null);
    }

    /**
     * This is the only overload that forwards urlWithBaseUrl; every other path reaches requestHttp
     * with true.
     */
    public static <T> void postSync(BaseRequest baseRequest, HttpResult<T> httpResult, boolean urlWithBaseUrl) {
        baseRequest.isPost = true;
        baseRequest.isJson = false;
        baseRequest.setSync(true);
        requestHttp(baseRequest, httpResult, null, urlWithBaseUrl);
    }

    public static <T> void postSync(BaseRequest baseRequest, HttpResult<T> httpResult, RequestListener listener) {
        baseRequest.isPost = true;
        baseRequest.isJson = false;
        baseRequest.setSync(true);
        requestHttp(baseRequest, httpResult, listener);
    }

    /**
     * @param baseParam InflateListener
     * @param url       url
     */
    public static <T> void postSync(String url, InflateListener baseParam, HttpResult<T> httpResult) {
        // A fresh BaseRequest keeps its defaults: login required, priority 5, one redirect and
        // DEFAULT_MAX_RETRY retries. The field is assigned directly rather than through
        // setBaseParam, so isUseCapi stays true whatever baseParam.isCapi() returns.
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.baseParam = baseParam;
        postSync(url, baseRequest, httpResult);
    }

    /**
     * @param baseRequest BaseRequest
     * @param url         url
     */
    public static <T> void postSync(String url, BaseRequest baseRequest, HttpResult<T> httpResult) {
        baseRequest.setUrl(url);
        baseRequest.isPost = true;
        baseRequest.isJson = false;
        baseRequest.setSync(true);
        requestHttp(baseRequest, httpResult, null);
    }

    public static <T> void  postSync(String url, BaseRequest baseRequest, HttpResult<T> httpResult, RequestListener listener) {
        baseRequest.setUrl(url);
        baseRequest.isPost = true;
        baseRequest.isJson = false;
        baseRequest.setSync(true);
        requestHttp(baseRequest, httpResult, listener);
    }

    /**
     * @param url        url
     * @param postString json body
     */
    public static <T> void postJsonSync(String url, String postString, HttpResult<T> httpResult) {
        // The body string is set on an empty anonymous InflateListener, which requestHttp then
        // passes to ParamBuilder.build like any other parameter source.
        BaseRequest baseRequest = new BaseRequest();
        InflateListener baseParam1 = new InflateListener() {
        };
        baseParam1.setPostString(postString);
        baseRequest.baseParam = baseParam1;
        postJsonSync(url, baseRequest, httpResult);
    }

    /**
     * @param baseRequest BaseRequest
     * @param url         url
     */
    public static <T> void postJsonSync(String url, BaseRequest baseRequest, HttpResult<T> httpResult) {
        baseRequest.setUrl(url);
        baseRequest.isPost = true;
        baseRequest.isJson = true;
        baseRequest.setSync(true);
        requestHttp(baseRequest, httpResult, null);
    }

    public static <T> void postJsonSync(BaseRequest baseRequest, HttpResult<T> httpResult, RequestListener listener) {
        baseRequest.isPost = true;
        baseRequest.isJson = true;
        baseRequest.setSync(true);
        requestHttp(baseRequest, httpResult, listener);
    }

    private static <T> void requestHttp(@NonNull BaseRequest baseRequest, HttpResult<T> httpResult,
                                        RequestListener listener) {
        requestHttp(baseRequest, httpResult, listener, true);
    }

    /**
     * Every request goes through this method in a fixed order: connectivity check, login gate,
     * parameter build and flag computation. It then picks a listener and takes the post or get
     * branch, which builds the parameter object, creates the task and either runs it or submits
     * it. Failures found before a task exists go straight to httpResult; later ones come through
     * the listener.
     */
    @SuppressWarnings("rawtypes")
    private static <T> void requestHttp(@NonNull final BaseRequest baseRequest,
                                        final HttpResult<T> httpResult, final RequestListener listener, boolean requestWithBaseUrl) {
        // Offline requests are refused unless they read from cache. The caller gets
        // ERROR_CODE_UNKNOWN with the localized network-error string, and then onNoNetWork.
        if (!NetworkState.isConnected() && !baseRequest.useCache()) {
            if (httpResult != null) {
                httpResult.onFailed(ERROR_CODE_UNKNOWN, AppContextHolder.getContext().getString(R.string.network_error));
                httpResult.onNoNetWork();
            }
            return;
        }

        // A null httpResult ends the request here with no callback. When both the callback and the
        // request ask for login, the request is refused with code -3 and never sent. If either
        // side returns false, the request goes through.
        boolean needLogin = httpResult == null || (httpResult.needLogin() && baseRequest.needLogin());
        if (needLogin) {
            if (httpResult != null) {
                httpResult.onFailed(-3, "Please login first.");
            }
            return;
        }
        // Built once here. When baseParam is null, paramPair stays null and the branches below
        // fall back to generatePostParam/generateURLParam, which also return null in that case.
        ParamPair paramPair = null;
        if (baseRequest.baseParam != null) {
            paramPair = ParamBuilder.build(baseRequest.baseParam);
        }
        boolean isPost = baseRequest.isPost;
        int maxRedirect = baseRequest.getMaxRedirectCount();
        int maxRetry = baseRequest.getMaxRetryCount();

        final boolean useCache = baseRequest.useCache();

        boolean isJson = baseRequest.isJson;
        boolean sync = baseRequest.isSync;
        boolean isShowProgress = baseRequest.isShowProgress;

        // 4: read from cache, 0x20: run synchronously, 2: show progress
        int flags = useCache ? 4 : 0;
        // Inline execution is only allowed off the main thread, so a sync request made on the main
        // thread is submitted to an executor instead. Example: a sync request off the main thread,
        // with progress and no cache, gives 0x20 | 2 = 0x22 (34).
        if (sync && !isMainThread()) {
            flags |= 0x20;
        }
        if (isShowProgress) {
            flags |= 2;
        }

        // The envelope decoding and httpResult calls below apply only when listener is null; a
        // listener from the caller replaces this one entirely.
        final RequestListener requestListener = listener != null ? listener : new RequestCallback() {

            // Raw "response" string of the reply, kept for the second parse in the needResponse
            // branch.
            private String result;

            // Starts at ERROR_CODE_UNKNOWN, so a body that is empty or not valid JSON ends in
            // onFailed(-1, "unknown").
            private int responseCode = ERROR_CODE_UNKNOWN;

            private String responseMessage = "unknown";

            // Set by the first full-body onSuccess, so a second delivery is ignored. It is cleared
            // again before NEED_RETRY so that the retried reply is processed; locker guards both
            // changes.
            private boolean hasResult;

            private final Object locker = new Object();

            public Class getResultClass() {
                return null;
            }

            @Override
            public boolean lstream() {
                return true;
            }

            @Override
            public void onSuccess(int flags, NetworkTask task, Object bodyObject) {
                // only the notification for the fully read stream is handled
                if(flags != 0){
                    return;
                }

                synchronized (locker){
                    if(hasResult){
                        return;
                    }
                    hasResult = true;
                }


                JSONObject jsonResult = null;
                T resultObj = null;
                boolean success = false;

                // A String body is used as it is; otherwise the body is read from the task.
                String s = bodyObject instanceof String ? bodyObject.toString() : ResponseUtils.readBody(task.body);
                if(!StringUtils.isEmpty(s)){
                    try {
                        jsonResult = new JSONObject(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(jsonResult != null){
                        result = jsonResult.optString("response");
                        JSONObject resultHeader = jsonResult.optJSONObject("responseHeader");
                        // A reply with neither field has no envelope. The whole body goes to
                        // parseResponse, and its result alone decides success or failure, with no
                        // header handling.
                        if(StringUtils.isEmpty(result) && resultHeader == null){
                            T obj = httpResult.parseResponse(s);
                            if(obj != null){
                                httpResult.onSuccess(obj);
                            }else{
                                httpResult.onFailed(httpResult.getErrorCode(), TextUtils.isEmpty(httpResult.getErrorMessage())? "Failed to parse response" : httpResult.getErrorMessage());
                            }
                            return;
                        }
                        // Parsed before the header is checked, so a failed status still runs
                        // parseResponse once.
                        resultObj = httpResult.parseResponse(result);
                        if (resultHeader != null) {
                            responseCode = resultHeader.optInt("status");
                            // Only status 200 counts as success; a missing status reads as 0
                            // through optInt and fails.
                            success = (responseCode == 200);
                            responseMessage = resultHeader.optString("msg");
                            JSONObject alertInfo = resultHeader.optJSONObject("alertInfo");
                            if (alertInfo != null) {
                                int alertCode = alertInfo.optInt("code");
                                String message = alertInfo.optString("msg");
                                // alertInfo code 1 overrides even a 200 status: the reply fails
                                // with RESPONSE_CODE_SERVER_LIMIT (-200) and the alert's own
                                // message.
                                if (alertCode == 1) {
                                    success = false;
                                    responseCode = RESPONSE_CODE_SERVER_LIMIT;
                                    responseMessage = message;
                                }
                            }
                        }
                    }
                }
                if (httpResult != null) {
                    if (success) {
                        // A positive error code already held by httpResult turns a 200 reply into
                        // a failure.
                        if (httpResult.getErrorCode() > 0) {
                            httpResult.onFailed(httpResult.getErrorCode(), httpResult.getErrorMessage());
                        } else if (httpResult.needResponse()) {
                            // Reuses the object parsed at the envelope step and parses result
                            // again only if that gave null. If both give null, the failure uses a
                            // default message when httpResult has none.
                            T parsedObject = resultObj != null ? resultObj : httpResult.parseResponse(result);
                            if (parsedObject != null) {
                                httpResult.onSuccess(parsedObject);
                            } else {
                                httpResult.onFailed(httpResult.getErrorCode(), TextUtils.isEmpty(httpResult.getErrorMessage())? "Failed to parse response" : httpResult.getErrorMessage());                                    }
                        } else {
                            httpResult.onSuccess(null);
                        }
                    } else {
                        // A 403 from a URL the security manager claims leads to buua(true). The
                        // result guard is reopened and NetworkRequest.NEED_RETRY is thrown instead
                        // of reporting the failure.
                        if(baseSecurityInterManager != null && baseSecurityInterManager.isSecurityUrl(task.url) && responseCode == 403){
                            baseSecurityInterManager.buua(true);
                            synchronized (locker) { hasResult = false; }
                            throw new NetworkRequest.NEED_RETRY();
                        }
                        httpResult.onFailed(responseCode, responseMessage);
                    }

                }

            }

            @Override
            public boolean onRetry(int retry) {
                // Both this and onConnected return false after the base handling, ignoring
                // whatever the base method returned.
                super.onRetry(retry);
                return false;
            }

            @Override
            public boolean onConnected(NetworkTask task) {
                super.onConnected(task);
                return false;
            }

            @Override
            public void onFail(int flags, NetworkTask task) {
                // The failure code arrives in flags and replaces responseCode, and a null task
                // gives the message "null". The failure is logged under TAG_HTTP before httpResult
                // is told.
                responseCode = flags;
                responseMessage = task == null? "null" : task.message;
                String msg = "Http failed:responseCode:" + flags + " responseMessage:" + responseMessage;
                Logger.log(TAG_HTTP, 0, 1, msg);
                // the message is cached for the crash log only when the log type is the crash type
                if (!LogSwitch.isDisabled() && TextUtils.equals("matrx-log-meeting", "matrx-log-crash")) {
                    LogFlushTask flushTask = CrashLogger.flushTask;
                    AppThreads.handler.removeTask(flushTask);
                    TaskDispatcher.instance.pendingTasks.remove(flushTask);
                    synchronized (CrashLogger.lock) {
                        HashMap logCache = CrashLogger.logCache;
                        List list = (List) logCache.get("matrx-log-crash");
                        if (list == null) {
                            list = new ArrayList<>(5);
                            logCache.put("matrx-log-crash", list);
                        } else if (list.size() > 100) {
                            list.remove(0);
                        }
                        long now = System.currentTimeMillis();
                        list.add("\n\n[" + new SimpleDateFormat("d/M h:mm:ss a", Locale.US)
                                .format(new Date(now)) + "]  " + msg);
                    }
                    AppThreads.postDelayed(100L, flushTask);
                }
                if (httpResult != null) {
                    httpResult.onFailed(responseCode, responseMessage);
                }
            }

        };

        if (isPost) {
            HttpPostParam param = baseRequest.getPostParam();
            // When baseParam is null, generatePostParam returns null too. A form post then gets
            // the default body below, and a JSON post is built with a null body string.
            String postParamStr = paramPair == null ? generatePostParam(baseRequest) : paramPair.postParam;
            // A HttpPostParam preset on the request is used as it is: its url, body and priority
            // are not rebuilt, but flags and lifecycle are still applied below.
            if (param == null) {
                if (isJson) {
                    String url = baseRequest.url;
                    if (!baseRequest.useMyURLAsFullURL()) {
                        url = getFullUrl(baseRequest.url, paramPair==null? generateURLParam(baseRequest) : paramPair.urlParam, requestWithBaseUrl);
                    }
                    param = HttpPostParam.forJsonBody(url, postParamStr, flags, maxRedirect, maxRetry, baseRequest.isUseCapi());
                } else {
                    String url = baseRequest.url;
                    if (!baseRequest.useMyURLAsFullURL()) {
                        url = getFullUrl(baseRequest.url, paramPair==null? generateURLParam(baseRequest) : paramPair.urlParam, requestWithBaseUrl);
                    }
                    if (TextUtils.isEmpty(postParamStr)) {
                        // The default form body is "did=<URL-encoded device token>&e2eedid=1".
                        postParamStr = "did=" + URLEncoder.encode(BlueHttpParamUtils.getDeviceToken()) + "&e2eedid=" + ProjectConstants.DEFAULT_DEVICE_ID;
                    }
                    param = HttpPostParam.forSimpleString(url, postParamStr, flags, maxRedirect, maxRetry, baseRequest.isUseCapi());
                }
                param.setPriority(baseRequest.getPriority());
            }

            if (baseRequest.baseParam != null && baseRequest.baseParam.getLifecycle() != null) {
                param.setLifecycle(baseRequest.baseParam.getLifecycle());
            }
            // Overwrites any flags a preset param carried with the ones computed above.
            param.setFlags(flags);
            RequestManager manager = RequestRegistry.instance;
            String url = param.getUrl();
            NetworkTask task = RequestExecutor.createPostTask(param,
                    new ResponseCallback(manager, url, requestListener, requestListener), manager.taskExecutor);
            int taskFlags = param.getFlags();
            int taskMaxRedirect = param.getMaxRedirect();
            int taskMaxRetry = param.getMaxRetry();
            int priority = param.getPriority();
            // The task is registered and started only when the url is non-empty and neither retry
            // nor redirect limit is negative. Otherwise nothing is sent and no callback fires.
            if (!StringUtils.isEmpty(url) && taskMaxRetry >= 0 && taskMaxRedirect >= 0) {
                synchronized (manager.runningTasks) {
                    // Registered under its url before it is run or submitted.
                    manager.runningTasks.put(url, task);
                }
                // Inline run: ThreadGuard.check() comes first, onSubmit gets null because there is
                // no Future, and the task then runs on this thread.
                if ((taskFlags & 0x20) == 32) {
                    ThreadGuard.check();
                    requestListener.onSubmit(null);
                    task.run();
                } else {
                    // Priority 5 or more, which includes the default 5, goes to the high-priority
                    // executor; the returned Future is handed to onSubmit.
                    requestListener.onSubmit(priority >= 5
                            ? TaskDispatcher.instance.highPriorityExecutor.submit(task)
                            : TaskDispatcher.instance.normalExecutor.submit(task));
                }
            }
        } else {
            // A preset getParam is used as it is, otherwise one is built from the composed url.
            // Unlike the post branch, a preset param here keeps its own flags.
            HttpGetParam param = baseRequest.getParam;
            if (param == null) {
                String url = baseRequest.url;
                if (!baseRequest.useMyURLAsFullURL()) {
                    url = getFullUrl(baseRequest.url, paramPair==null? generateURLParam(baseRequest) : paramPair.urlParam, requestWithBaseUrl);
                }
                param = new HttpGetParam(url, 0L, -1L, flags
                        , maxRedirect, maxRetry, baseRequest.isUseCapi());
                param.setPriority(baseRequest.getPriority());
            }

            if (baseRequest.baseParam != null && baseRequest.baseParam.getLifecycle() != null) {
                param.setLifecycle(baseRequest.baseParam.getLifecycle());
            }
            RequestManager manager = RequestRegistry.instance;
            // Only the url and the redirect limit are checked here; a negative retry count does
            // not stop a GET.
            if (!StringUtils.isEmpty(param.getUrl()) && param.getMaxRedirect() >= 0) {
                String url = param.getUrl();
                ResponseCallback callback = new ResponseCallback(manager, url, requestListener, requestListener);
                TaskExecutor taskExecutor = manager.taskExecutor;
                NetworkTask task = new GetTask(param, callback, taskExecutor);
                if ((param.getFlags() & 0x20) == 32) {
                    ThreadGuard.check();
                    requestListener.onSubmit(null);
                    task.run();
                } else {
                    // Async GETs are recorded in runningTasks after submission, while an inline
                    // GET is never recorded.
                    Future future = param.getPriority() >= 5
                            ? TaskDispatcher.instance.highPriorityExecutor.submit(task)
                            : TaskDispatcher.instance.normalExecutor.submit(task);
                    synchronized (manager.runningTasks) {
                        manager.runningTasks.put(param.getUrl(), task);
                    }
                    requestListener.onSubmit(future);
                }
            }
        }
    }

    /**
     * Builds the parameter pair again just for its postParam; returns null when there is no
     * request or no baseParam.
     */
    private static String generatePostParam(BaseRequest baseRequest) {
        if (baseRequest == null || baseRequest.baseParam == null)
            return null;
        return ParamBuilder.build(baseRequest.baseParam).postParam;
    }

    /**
     * Builds the parameter pair again just for its urlParam, with the same null cases as
     * generatePostParam.
     */
    private static String generateURLParam(BaseRequest baseRequest) {
        if (baseRequest == null || baseRequest.baseParam == null)
            return null;
        return ParamBuilder.build(baseRequest.baseParam).urlParam;
    }

    /**
     * True on the main Looper's thread; requestHttp uses it to decide whether a sync request may
     * run inline.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Stores the manager in the static field shared by all later requests; passing null turns off
     * the 403 handling in onSuccess.
     */
    public static void init(BaseSecurityInterManager securityInterManager) {
        baseSecurityInterManager = securityInterManager;
    }

    /**
     * Throws with statusNo -1 when offline. When connected, it returns a new exception whose
     * statusNo this method leaves unset.
     */
    public static BlueHttpException checkNetWorkState() throws BlueHttpException {
        BlueHttpException net_error_exception = new BlueHttpException();
        if (!NetworkState.isConnected()) {
            net_error_exception.statusNo = -1;
            throw net_error_exception;
        }
        return net_error_exception;
    }

    /**
     * Sends a synchronous GET and copies any failure code and message into exception, ignoring
     * success. parseResponse always returns null, so every reply path that needs a parsed object
     * ends in onFailed. The exception is filled before this returns only off the main thread,
     * where the task runs inline. A non-null requestListener replaces the decoding listener, so
     * this callback then gets no calls from requestHttp.
     */
    public static void performGetRequest(BaseRequest baseRequest, final BlueHttpException exception, RequestListener requestListener) {
        HttpUtil.getSync(baseRequest, new HttpResult() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailed(int i, String s) {
                BlueException blueException = exception;
                if (blueException != null) {
                    blueException.statusNo = i;
                    blueException.setMsg(s);
                }
            }

            @Nullable
            @Override
            public Object parseResponse(String body) {
                return null;
            }
        }, requestListener);
    }

    /**
     * Synchronous JSON post that writes failures into exception; the same main-thread and listener
     * conditions as performGetRequest apply.
     */
    public static void performPostJsonRequest(BaseRequest baseRequest, final BlueHttpException exception, final RequestListener requestListener) {
        HttpUtil.postJsonSync(baseRequest, new SimpleResultCallback() {
            @Override
            public void onFailed(int i, final String s) {
                BlueException blueException = exception;
                if (blueException != null) {
                    blueException.statusNo = i;
                    blueException.setMsg(s);
                }
            }
        }, requestListener);
    }

    /**
     * Form-post counterpart of performPostJsonRequest, with the same conditions.
     */
    public static void performPostRequest(BaseRequest baseRequest, final BlueHttpException exception, final RequestListener requestListener) {
        HttpUtil.postSync(baseRequest, new SimpleResultCallback() {
            @Override
            public void onFailed(int i, final String s) {
                BlueException blueException = exception;
                if (blueException != null) {
                    blueException.statusNo = i;
                    blueException.setMsg(s);
                }
            }
        }, requestListener);
    }

    /**
     * BaseRequest
     */
    public static class BaseRequest {

        /**
         * Passed to getFullUrl, which requires it to start with "http:" or "https:".
         */
        private String url;
        /**
         * isPost and isJson have no setters; HttpUtil's *Sync methods assign them directly.
         */
        private boolean isPost;
        private boolean isSync;
        private boolean isUseCache;
        private boolean isJson;
        /**
         * One redirect unless setMaxRedirectCount changes it; a negative value stops the request
         * in requestHttp.
         */
        private int maxRedirectCount = 1;
        /**
         * A negative retry count stops a post in requestHttp.
         */
        private int maxRetryCount = DEFAULT_MAX_RETRY;
        /**
         * Source of the url and post parameters through ParamBuilder, and of the lifecycle
         * attached to the parameter object.
         */
        private InflateListener baseParam;
        /**
         * A preset post or get parameter skips URL and body building in requestHttp.
         */
        private HttpPostParam postParam;
        private HttpGetParam getParam;
        private boolean isShowProgress;
        /**
         * Paired with HttpResult.needLogin(): a request is refused only when both are true.
         */
        private boolean isNeedLogin = true;
        /**
         * Copied from baseParam.isCapi() whenever a baseParam comes through the constructor or
         * setBaseParam, and passed to the parameter object built for the request.
         */
        private boolean isUseCapi = true;
        /**
         * 5 or more selects the high-priority executor, so the default already does; ignored when
         * a preset param is used.
         */
        private int priority = 5;

        public BaseRequest(InflateListener baseParam) {
            this.baseParam = baseParam;
            if (baseParam != null) {
                this.isUseCapi = baseParam.isCapi();
            }
        }

        public BaseRequest() {
        }

        public boolean useCache() {
            return isUseCache;
        }

        public int getMaxRedirectCount() {
            return maxRedirectCount;
        }

        public int getMaxRetryCount() {
            return maxRetryCount;
        }

        public boolean needLogin() {
            return isNeedLogin;
        }

        public void setNeedLogin(boolean needLogin) {
            isNeedLogin = needLogin;
        }

        public boolean isUseCapi() {
            return isUseCapi;
        }

        public void setUseCapi(boolean useCapi) {
            isUseCapi = useCapi;
        }

        public HttpPostParam getPostParam() {
            return postParam;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        /**
         * 是否使用参数中的URL作为完整的URL，默认情况下会拼接baseUrl和公共参数
         */
        public boolean useMyURLAsFullURL() {
            // Returns false here, so the built URL is used unless a subclass overrides this.
            return false;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSync(boolean sync) {
            isSync = sync;
        }

        /**
         * With cache on, requestHttp sends even when offline and sets flag 4.
         */
        public void setUseCache(boolean useCache) {
            isUseCache = useCache;
        }

        public void setMaxRedirectCount(int maxRedirectCount) {
            this.maxRedirectCount = maxRedirectCount;
        }

        public void setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
        }

        /**
         * Also refreshes isUseCapi from the new source; a null argument keeps the old value.
         */
        public void setBaseParam(InflateListener baseParam) {
            this.baseParam = baseParam;
            if (baseParam != null) {
                this.isUseCapi = baseParam.isCapi();
            }
        }

        public void setPostParam(HttpPostParam postParam) {
            this.postParam = postParam;
        }

        public void setGetParam(HttpGetParam getParam) {
            this.getParam = getParam;
        }

        public void setShowProgress(boolean showProgress) {
            isShowProgress = showProgress;
        }
    }
}
