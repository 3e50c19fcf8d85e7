/*
 * Hands callers one cached Retrofit service and a single way to run its calls. getApiService
 * builds the service for the current base URL and builds it again when that URL changes, keeping
 * one OkHttp client across rebuilds; the five other getters all return its result. Requests go
 * through execute, as do the endpoint helpers at the end once they have built their bodies.
 */
package network;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import doh.health.baselib.R;
import doh.health.baselib.beans.IdentifyParam;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.param.UserProfileParam;
import doh.health.baselib.storage.UserStorage;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import storage.AppCache;
import util.AppContextHolder;

/**
 * The app's way to its server: one Retrofit service over OkHttp, Gson and RxJava 3. The server is
 * the host saved under "hostSwitch", else the api_base_url resource; the signed-in user's token
 * goes in the "token" header. A request runs on the IO scheduler and its answer reaches the
 * callback on the main thread.
 */
public final class RequestManager {
    /**
     * Built on first use and kept when the service is rebuilt; its interceptor reads the token on
     * each request, so a later sign-in or sign-out takes effect without a rebuild.
     */
    private static OkHttpClient client;
    private static ApiService service;
    /**
     * The base URL the cached service was built for; each getApiService call compares it with the
     * current one to notice a host switch.
     */
    private static String serviceUrl;

    private RequestManager() {
    }

    /** The saved host, or the built-in server; always ending in "/". */
    public static String baseUrl() {
        String url = AppCache.FeatureFlags.getString("hostSwitch");
        if (TextUtils.isEmpty(url)) {
            url = AppContextHolder.getContext().getString(R.string.api_base_url);
        }
        // A saved host without a trailing slash gets one, as Retrofit refuses a base URL whose
        // path does not end in "/".
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Synchronized so that callers asking at once cannot build two clients or services; a switched
     * host applies from the next call on, while calls already made keep the old host.
     */
    public static synchronized ApiService getApiService() {
        String url = baseUrl();
        if (service == null || !url.equals(serviceUrl)) {
            if (client == null) {
                client = new OkHttpClient.Builder().addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String token = UserStorage.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                }).build();
            }
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Set only after the build succeeds, so if building throws, the next call tries again.
            serviceUrl = url;
        }
        return service;
    }

    public static ApiService getApi() {
        return getApiService();
    }

    public static ApiService api() {
        return getApiService();
    }

    public static ApiService service() {
        return getApiService();
    }

    public static ApiService getService() {
        return getApiService();
    }

    public static ApiService getInstance() {
        return getApiService();
    }

    /** Sends the request off the main thread and hands its answer to the callback on the main thread. */
    public static <T> void execute(Observer<? super T> callback, Observable<T> request) {
        // subscribeOn runs the call on an IO thread; observeOn moves every callback event, errors
        // and completion included, to the main thread, so the callback may touch views.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public static <T> void request(Observer<? super T> callback, Observable<T> request) {
        execute(callback, request);
    }

    public static <T> void subscribe(Observer<? super T> callback, Observable<T> request) {
        execute(callback, request);
    }

    public static void updateUserProfile(UserProfileParam param, Observer<? super BaseResponse<Object>> callback) {
        execute(callback, getApiService().updateUserProfile(param));
    }

    public static void sendFamilyMemberOtp(String eid, String uid, String phone, Observer<? super BaseResponse<Object>> callback) {
        // The three values go in one map body under these keys; a null argument stays in the map
        // as a null value, which HashMap allows.
        Map<String, Object> map = new HashMap<>();
        map.put("eid", eid);
        map.put("uid", uid);
        map.put("phone", phone);
        execute(callback, getApiService().sendFamilyMemberOtp(map));
    }

    public static void sendIdentifyOtp(IdentifyParam param, Observer<? super BaseResponse<Object>> callback) {
        execute(callback, getApiService().sendIdentifyOtp(param));
    }
}
