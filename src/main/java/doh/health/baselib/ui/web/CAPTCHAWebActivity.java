/*
 * Shows a bundled reCAPTCHA asset page inside the WebView inherited from WebActivity, and
 * registers a JavaScript bridge object named "BridgeWebViewClass" so page script can pass a token
 * back to native code. Each override in its WebViewClient calls through to the default
 * WebViewClient behavior. initView must run the base setup first, because that creates the WebView
 * and installs the base client that this activity then replaces.
 */
package doh.health.baselib.ui.web;

import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class CAPTCHAWebActivity extends WebActivity {
    /**
     * Installed in initView after super.initView(), so it replaces the client WebActivity set in
     * settingWebView.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            error.getErrorCode();
            error.getErrorCode();
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    public class BridgeWebViewClass {

        @JavascriptInterface
        public void reCaptchaCallbackInAndroid(String token) {//驗證返回的token
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Set after super.initView(), so this client, not the base one, handles navigation for
        // this screen.
        webview.setWebViewClient(webViewClient);
        setLocalTitle("recaptch");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(false);
        // Loads from the app's assets folder, so the captcha page ships inside the APK rather than
        // being fetched from a server.
        webview.loadUrl("file:///android_asset/recaptcha2.html");
        // The bridge is exposed to script under the same name as the class.
        webview.addJavascriptInterface(new BridgeWebViewClass(), "BridgeWebViewClass");
    }
}
