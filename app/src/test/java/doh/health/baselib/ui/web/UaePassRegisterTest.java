/*
 * Tests the type-2 web flow of UaePassWebActivity on top of LoginTestBase's signIn, backend and
 * await. One test follows the page's hand-off to the UAE PASS app: the outgoing app-scheme url is
 * intercepted and relaunched with its success url rewritten to the app's
 * UaePassConfig.DEFAULT_TYPE address. A returning intent is loaded only when its url is one of
 * those return pages. Both tests complete registration by fetching the loaded page with a phone
 * number, taking the redirect Location without following it, and handing that to
 * shouldOverrideUrlLoading. RESULT_OK is expected only when the phone belongs to the signed-in
 * user.
 */
package doh.health.baselib.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jeremyliao.liveeventbus.LiveEventBus;

import config.UaePassConfig;
import doh.health.shield.login.LoginTestBase;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UaePassRegisterTest extends LoginTestBase {
    /** The register page (type 2), signed in on the stand-in's page as the phone's account. */
    private UaePassWebActivity register(ActivityController<UaePassWebActivity> controller, String phone) throws Exception {
        UaePassWebActivity web = controller.get();
        String page = shadowOf(web.webview).getLastLoadedUrl();
        // Appending the phone to the loaded page's url picks the account to sign in as, and the
        // page answers with a redirect.
        HttpURLConnection http = (HttpURLConnection) new URL(page + "&phone=" + phone).openConnection();
        // Redirects are not followed so the Location header can be read and given to the WebView
        // client, as if the page had navigated there.
        http.setInstanceFollowRedirects(false);
        // A true return means the client handled the url itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(web.webview).getWebViewClient().shouldOverrideUrlLoading(web.webview, http.getHeaderField("Location")));
        // Waits until the activity finishes after handling the returned url.
        assertTrue(await(web::isFinishing));
        return web;
    }

    @Test
    public void appHandOffReturnsToItsPageAndRegisteringVerifiesTheAccount() throws Exception {
        signIn("501234571", "Secret#123");
        ActivityController<UaePassWebActivity> controller = Robolectric.buildActivity(UaePassWebActivity.class,
                new Intent().putExtra("type", 2)).setup();
        UaePassWebActivity web = controller.get();
        // The first loaded page, kept to show later that an unmatched return url leaves it in
        // place.
        String page = shadowOf(web.webview).getLastLoadedUrl();
        // the page hands over to the UAE PASS app, which returns to the app's own address
        String handOff = "uaepass://digitalid/auth?successurl=https://id.example/ok&failureurl=https://id.example/fail";
        assertTrue(shadowOf(web.webview).getWebViewClient().shouldOverrideUrlLoading(web.webview, handOff));
        // The relaunched url's successurl is DEFAULT_TYPE followed by "?url=" and the page's
        // original success url.
        Uri app = shadowOf(web).getNextStartedActivity().getData();
        assertEquals(UaePassConfig.DEFAULT_TYPE + "?url=https://id.example/ok", app.getQueryParameter("successurl"));
        // A url that is not among the page's return addresses leaves the WebView on the first
        // page.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(UaePassConfig.DEFAULT_TYPE + "?url=https://elsewhere.example/x")));
        assertEquals(page, shadowOf(web.webview).getLastLoadedUrl()); // not one of its return pages
        // The success url with an added query is accepted and loaded.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(UaePassConfig.DEFAULT_TYPE + "?url=https://id.example/ok?s=1")));
        assertEquals("https://id.example/ok?s=1", shadowOf(web.webview).getLastLoadedUrl());

        // Loads the first page again before registering.
        web.webview.loadUrl(page);
        boolean[] told = new boolean[1];
        // The observer is registered before registration starts; its flag lives in a one-element
        // array because a lambda cannot assign a local variable.
        LiveEventBus.get("EVENT_IDENTITY_VERIFY_SUCCESS").observeForever(value -> told[0] = true);
        // The phone is the signed-in number with 971 in front, so the account matches.
        assertEquals(Activity.RESULT_OK, shadowOf(register(controller, "971501234571")).getResultCode());
        assertTrue(told[0]); // the pages that wait for a verified identity are told
    }

    @Test
    public void anotherPersonsUaePassIsRefused() throws Exception {
        signIn("501234572", "Secret#123");
        // Creates a separate account, so registering with its phone does not match the signed-in
        // user.
        backend.createAccount("971501234573", null, false);
        UaePassWebActivity web = register(Robolectric.buildActivity(UaePassWebActivity.class, new Intent().putExtra("type", 2)).setup(), "971501234573");
        assertNotEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }
}
