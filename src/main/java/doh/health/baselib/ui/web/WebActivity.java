/*
 * Base activity for in-app web pages, wired to a WebPresenter that adds no behavior. initView
 * finds the WebView, progress bar and action bar, applies fixed WebView settings, calls the
 * settingOtherView hook and then loads the bundle's URL extra. A bundle TITLE fixes the action bar
 * title. Otherwise page titles reported by the chrome client are shown while setWebTitle() returns
 * true. Subclasses change behavior through settingOtherView, setWebTitle, hideActionBar and
 * loadUrl.
 */
package doh.health.baselib.ui.web;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import doh.health.baselib.R;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.widget.ALBaseActionBar;

public class WebActivity extends ALBaseActivity<WebContact.IWebView, WebPresenter> implements WebContact.IWebView {
    /**
     * Null until initView runs, so subclasses must call super.initView() before using it.
     */
    public WebView webview;
    private ProgressBar progressView;

    /**
     * Bundle keys read in initView and settingWebView for the start URL and a fixed title.
     */
    public static String URL = "url";
    public static String TITLE = "title";

    @NonNull
    @Override
    public WebPresenter createPresenter() {
        return new WebPresenter();
    }

    protected ALBaseActionBar mALBaseActionBar;

    @Override
    public void initView() {
        webview = (WebView)findViewById(R.id.webview);
        progressView = (ProgressBar)findViewById(R.id.progressView);
        mALBaseActionBar = (ALBaseActionBar)findViewById(R.id.actionbar);
        settingWebView();
        // Runs after the defaults, so a subclass can replace the WebViewClient or change settings
        // here.
        settingOtherView(webview);
        if (getBundle() != null){
            loadUrl(getBundle().getString(URL));
        }
    }

    @Override
    public void onALResume() {
        super.onALResume();
    }

    /**
     * Set from the bundle in settingWebView; once it is non-empty, setLocalTitle no longer changes
     * the title.
     */
    private String localTitle;

    /**
     * Drives the progress bar and passes page titles to the action bar.
     */
    public class ALWebChromeClient extends WebChromeClient {
        private ALWebChromeClient() {}

        @Override
        public void onProgressChanged(WebView webview, int progress) {
            if (progressView != null) {
                progressView.setProgress(progress);

                // The bar is hidden at 100 and nothing here makes it visible again for later page
                // loads.
                if (progress == 100) {
                    progressView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (setWebTitle()){
                setLocalTitle(title);
            }
        }

    }

    /**
     * Hook that lets subclasses stop page titles from reaching the action bar.
     */
    public boolean setWebTitle(){
        return true;
    };

    /**
     * Changes the title only when no bundle title was given and the new one is non-empty. Repeated
     * calls overwrite it, so the last page title wins.
     */
    public void setLocalTitle(String title) {
        if (TextUtils.isEmpty(localTitle) && !TextUtils.isEmpty(title)) mALBaseActionBar.setTitle(title, Gravity.CENTER);
    }

    private void settingWebView() {
        WebSettings webSettings = webview.getSettings();

        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true); //将图片调整到适合wevviewdog大小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true); //自适应屏幕
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        // Every resource is fetched from the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webview.clearHistory();
        webview.clearFormData();
        // Removes these app database files if present.
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        webSettings.setSafeBrowsingEnabled(false);
        // Read before the chrome client is attached, so a bundle title is in place before any page
        // title arrives.
        if (getBundle() != null) localTitle = getBundle().getString(TITLE);
        if (!TextUtils.isEmpty(localTitle)) mALBaseActionBar.setTitle(localTitle, Gravity.CENTER);
        // Subclasses replace this client later in settingOtherView.
        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(new ALWebChromeClient());
    }

    public void settingOtherView(WebView webView){}

    /**
     * Overridable single entry point for loading pages; subclasses route their own loads through
     * it.
     */
    public void loadUrl(String url) {
        webview.loadUrl(url);
    }

    @Override
    public void changeStatusBarColorState() {
    }

    @Override
    public int getStatusBarColorRes() {
        return R.color.color_D5EFF1;
    }

    @Override
    public int setContentView() {
        return R.layout.activity_webview;
    }

    public void hideActionBar(){}

    @Override
    public void initData() {}

    /**
     * Default client that keeps every link inside this WebView: shouldOverrideUrlLoading loads the
     * URL itself and returns true.
     */
    private final WebViewClient webViewClient = new WebViewClient(){

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    };
}
