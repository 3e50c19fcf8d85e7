package doh.health.baselib.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.jeremyliao.liveeventbus.LiveEventBus;

import config.UaePassConfig;

import network.RequestManager;

import doh.health.baselib.R;
import doh.health.baselib.beans.StringLanguage;
import doh.health.baselib.beans.UserBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.storage.UserStorage;

import utils.ToastUtils;

import java.util.HashMap;

public class UaePassWebActivity extends WebActivity {
    /**
     * Result code returned to the caller when the backend answers a type 1 login with this code,
     * so it can be told apart from RESULT_OK.
     */
    public static final int LOGIN_UNVERIFIED_CODE = 1089;
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            webResourceError.getErrorCode();
            webResourceError.getErrorCode();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Uri _uri = Uri.parse(url);
            // Cancellation is checked first, so a URL carrying error=cancelledOnApp finishes the
            // screen even if it also has a code.
            if (checkUaePassCancel(_uri)){
                showToast(R.string.user_cancelled_the_login);
                finish();
                return true;
            }
            // Checked on every navigated URL whatever its host; returning true stops the WebView
            // from loading the URL itself.
            final String code = _uri.getQueryParameter("code");
            if (!TextUtils.isEmpty(code)){
                Login(code);
                return true;
            } else if (url.contains("uaepass://")){
                String uaepass_url = _uri.getScheme() + "://" + _uri.getHost() + _uri.getPath();
                if (!UaePassConfig.isProduction){
                    uaepass_url = uaepass_url.replace("uaepass://","uaepassstg://");
                }
                String successURL = _uri.getQueryParameter("successurl");
                String failureURL = _uri.getQueryParameter("failureurl");
                // Kept so onNewIntent can accept only returns whose scheme and host match one of
                // these.
                returnSuccessUrl = successURL;
                returnFailureUrl = failureURL;
                try {
                    Uri.Builder builder = Uri.parse(uaepass_url).buildUpon();
                    // Each return URL is wrapped as DEFAULT_TYPE + "?url=" + original, which is
                    // why onNewIntent recovers the original by splitting on "url=".
                    Uri uaepassCustom_uri = builder.appendQueryParameter("successurl",UaePassConfig.DEFAULT_TYPE + "?url=" + successURL)
                            .appendQueryParameter("failureurl",UaePassConfig.DEFAULT_TYPE + "?url=" + failureURL).build();
                    openUaePassApp(uaepassCustom_uri.toString());
                    return true;
                } catch (Exception ex){
                    loadUrl(UaePassConfig.buildUrl("urn:safelayer:tws:policies:authentication:level:low"));
                    return true;
                }
            }
            // Any other URL falls through to the default handling, which lets the WebView load it.
            return super.shouldOverrideUrlLoading(webView, url);
        }

    };

    /**
     * Sends the authorization code to the backend, as a login when type is 1 or a registration
     * when type is 2. The two requests spell the redirect key differently ("redirect_url" vs
     * "redirectUrl"). With any other type nothing is sent and the activity stays open.
     */
    private void Login(String code) {
        LoadingCallback<UserBean> loadingCallback = null;
        HashMap<String, Object> map = null;

        if (type == 1){
            String rediret_url = UaePassConfig.DEFAULT_TYPE;
            loadingCallback = new LoadingCallback<UserBean>(UaePassWebActivity.this) {
                @Override
                public boolean failure(int code, String message) {
                    // The unverified code is passed up as the activity result instead of a toast,
                    // so the caller can react to it.
                    if (code == LOGIN_UNVERIFIED_CODE){
                        UaePassWebActivity.this.setResult(LOGIN_UNVERIFIED_CODE);
                        finish();
                    } else {
                        ToastUtils.show(message);
                        finish();
                    }
                    return true;
                }

                @Override
                public void success(BaseResponse<UserBean> o) {
                    // With no response body nothing is stored and finish() is not called, so the
                    // screen stays open.
                    if (o.response == null) return;
                    // Account and token are saved only on the login path; registration saves
                    // patient data alone.
                    UserStorage.saveAccount(o.response.phone, o.response.cc);
                    UserStorage.saveToken(o.response.token);

                    String eid = o.response.eid;
                    String uid = o.response.uid;
                    // An empty passport is stored when the backend returns no patient record.
                    String passport = o.response.patient != null ? o.response.patient.passport : "";
                    UserStorage.savePatientId(eid, uid, passport);
                    if (o.response.patient != null) {
                        String nationality = TextUtils.isEmpty(o.response.patient.nationality) ? "" : o.response.patient.nationality;
                        StringLanguage sl = o.response.patient.name;
                        StringLanguage dob = o.response.patient.dobInfo;
                        String photo = TextUtils.isEmpty(o.response.patient.photo) ? "" : o.response.patient.photo;
                        String photoMd5 = TextUtils.isEmpty(o.response.patient.photoMd5) ? "" : o.response.patient.photoMd5;
                        String sex = o.response.patient.sex;
                        int age = o.response.patient.age;
                        // The "1" argument marks that a patient record was present, and "0" is
                        // passed in the else branch. The notification sound falls back to empty
                        // when userProfile is null.
                        UserStorage.savePatient(nationality, sl, dob, photo, photoMd5, sex, age, "1", o.response.userProfile != null ? o.response.userProfile.getNotificationSound():"");
                    } else {
                        // Resets stored patient fields to empty or zero defaults so no data from
                        // an earlier account is kept.
                        UserStorage.savePatient("", null, null, "", "", null, 0, "0", "");
                    }
                    if (o.response.userProfile != null) UserStorage.saveUserProfile(o.response.userProfile);
                    UaePassWebActivity.this.setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void error(Throwable throwable) {
                    finish();
                }

            };
            map = new HashMap<>();
            map.put("code", code);
            map.put("redirect_url", rediret_url);
            RequestManager.request(loadingCallback, RequestManager.getInstance().uaePassLogin(map));
        } else if (type == 2){
            String rediret_url = UaePassConfig.DEFAULT_TYPE;
            loadingCallback = new LoadingCallback<UserBean>(UaePassWebActivity.this) {
                @Override
                public boolean failure(int code, String message) {
                    finish();
                    return false;
                }

                @Override
                public void success(BaseResponse<UserBean> o) {
                    // Unlike the login path, a null response still posts the events and returns
                    // RESULT_OK.
                    if (null != o.response) {
                        String eid = o.response.eid;
                        String uid = o.response.uid;
                        String passport = o.response.patient != null ? o.response.patient.passport : "";
                        UserStorage.savePatientId(eid, uid, passport);
                        if (o.response.patient != null) {
                            String nationality = TextUtils.isEmpty(o.response.patient.nationality) ? "" : o.response.patient.nationality;
                            StringLanguage sl = o.response.patient.name;
                            StringLanguage dob = o.response.patient.dobInfo;
                            String photo = TextUtils.isEmpty(o.response.patient.photo) ? "" : o.response.patient.photo;
                            String photoMd5 = TextUtils.isEmpty(o.response.patient.photoMd5) ? "" : o.response.patient.photoMd5;
                            String sex = o.response.patient.sex;
                            int age = o.response.patient.age;
                            UserStorage.savePatient(nationality, sl, dob, photo, photoMd5, sex, age, "1", o.response.userProfile != null ? o.response.userProfile.getNotificationSound():"");
                        }
                    }
                    // Two bus events let other screens refresh after verification; they are posted
                    // whether or not patient data was saved.
                    LiveEventBus.get("EVENT_IDENTITY_VERIFY_SUCCESS").post(true);
                    LiveEventBus.get("EVENT_PERSONINFO_VERFITY").post(true);
                    UaePassWebActivity.this.setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void error(Throwable throwable) {
                    finish();
                }

            };
            map = new HashMap<>();
            map.put("code", code);
            map.put("redirectUrl", rediret_url);
            RequestManager.request(loadingCallback, RequestManager.getInstance().uaePassRegister(map));
        }
    }

    /**
     * Returns true only when the error parameter equals "cancelledOnApp" exactly (case-sensitive);
     * any other error value falls through to code handling.
     */
    private boolean checkUaePassCancel(Uri uri) {
        String error = uri.getQueryParameter("error");
        if (TextUtils.isEmpty(error)) return false;
        if (error.equals("cancelledOnApp")) return true;
        return false;
    }

    /**
     * An ACTION_VIEW intent for the URI lets the system pick the app registered for its scheme; if
     * none exists, startActivity throws and the caller's catch takes over.
     */
    private void openUaePassApp(String authUrl) {
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(authUrl));
        intent.toUri(Intent.URI_INTENT_SCHEME);
        startActivity(intent);
    }

    /**
     * Stays 0 until initView reads the "type" extra; while it is 0, Login sends nothing.
     */
    private int type = 0;

    private String returnSuccessUrl;
    private String returnFailureUrl;

    /**
     * Compares only scheme and host, ignoring case, with each stored return URL. Path and query
     * are ignored. Empty candidates, or ones that parse without a scheme or host, are skipped.
     */
    private boolean matchesReturnUrl(String url) {
        Uri target = Uri.parse(url);
        for (String expected : new String[]{returnSuccessUrl, returnFailureUrl}) {
            if (TextUtils.isEmpty(expected)) continue;
            Uri base = Uri.parse(expected);
            String scheme = base.getScheme();
            String host = base.getHost();
            if (scheme == null || host == null) continue;
            if (scheme.equalsIgnoreCase(target.getScheme()) && host.equalsIgnoreCase(target.getHost())) return true;
        }
        return false;
    }

    @Override
    public boolean setWebTitle() {
        return false;
    }

    @Override
    public void settingOtherView(WebView webView) {
        super.settingOtherView(webView);
        webView.setWebViewClient(webViewClient);
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    @Override
    public void initView() {
        super.initView();
        type = getIntent().getIntExtra("type", 0);
        loadUrl(UaePassConfig.buildUrl("urn:digitalid:authentication:flow:mobileondevice"));
        setLocalTitle(getString(R.string.uaepass_login));
        hideActionBar();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null || TextUtils.isEmpty(intent.getScheme())) return;
        if (TextUtils.equals(UaePassConfig.SCHEME, intent.getScheme())){
            Uri uri = intent.getData();
            if (uri == null) return;
            String[] urls = uri.toString().split("url=");
            if (urls == null || urls.length < 2) return;
            String url = urls[1];
            if (url == null) return;
            if (!matchesReturnUrl(url)) return;
            loadUrl(url);
        }
    }
}
