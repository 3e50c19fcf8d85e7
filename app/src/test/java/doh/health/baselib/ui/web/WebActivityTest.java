/*
 * Checks, under Robolectric, that WebActivity loads the URL given in its intent extras and shows
 * the given title in the centred action bar text. That title stays when the page reports a title
 * of its own, and the progress view is hidden once progress reaches 100. A second case starts the
 * CAPTCHA subclass with no extras and checks that it loads a bundled asset page, registers a
 * JavaScript interface named BridgeWebViewClass and sets its own title.
 */
package doh.health.baselib.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import doh.health.baselib.R;
import doh.health.shield.AppTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends AppTest {

    @Test
    public void opensTheLinkUnderItsTitleAndHidesTheBarWhenLoaded() {
        // as the pass list opens a tip's link
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        // The URL and title travel as intent extras under the WebActivity.URL and
        // WebActivity.TITLE keys, which is where the activity reads them.
        Bundle bundle = new Bundle();
        bundle.putString(WebActivity.URL, "https://example.org/about");
        bundle.putString(WebActivity.TITLE, "About");
        intent.putExtras(bundle);
        // setup() takes the activity through create, start and resume, so the load has already
        // been requested when the shadow WebView is queried.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals("https://example.org/about", shadowOf(activity.webview).getLastLoadedUrl());
        assertEquals("About", ((TextView) activity.findViewById(R.id.actionbar_title_center)).getText().toString());
        // the page's own title does not replace the one given
        shadowOf(activity.webview).getWebChromeClient().onReceivedTitle(activity.webview, "Page");
        assertEquals("About", ((TextView) activity.findViewById(R.id.actionbar_title_center)).getText().toString());
        // The shadow WebView fetches nothing and fires no callbacks by itself, so the chrome
        // client is called directly; 100 is full progress.
        shadowOf(activity.webview).getWebChromeClient().onProgressChanged(activity.webview, 100);
        assertEquals(View.GONE, activity.findViewById(R.id.progressView).getVisibility());
    }

    @Test
    public void captchaPageLoadsTheCheckWithItsBridge() {
        // No intent is given, so the page and title must come from the subclass itself.
        CAPTCHAWebActivity activity = Robolectric.buildActivity(CAPTCHAWebActivity.class).setup().get();
        assertEquals("file:///android_asset/recaptcha2.html", shadowOf(activity.webview).getLastLoadedUrl());
        // The interface is looked up by the exact name the bundled page is expected to call.
        assertNotNull(shadowOf(activity.webview).getJavascriptInterface("BridgeWebViewClass"));
        assertEquals("recaptch", ((TextView) activity.findViewById(R.id.actionbar_title_center)).getText().toString());
    }
}
