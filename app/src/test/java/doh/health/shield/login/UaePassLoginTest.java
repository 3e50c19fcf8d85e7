/*
 * Tests sign-in through the UAE PASS web screen without a browser. The login screen starts the web
 * activity for a result; the test fetches the page it loaded from the local Backend over HTTP. It
 * then hands the redirect target to the WebView's client as if the page had navigated there. The
 * redirect carries a code tied to the phone appended to the URL. An account created with true as
 * the last argument ends in RESULT_OK and a sign-in. Those created with false end in
 * LOGIN_UNVERIFIED_CODE with no user stored.
 */
package doh.health.shield.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.web.UaePassWebActivity;
import doh.health.shield.ui.activity.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class UaePassLoginTest extends LoginTestBase {

    private ShadowActivity.IntentForResult started;

    /** Opens UAE PASS from the login screen and signs in on its page as the phone number's account. */
    private UaePassWebActivity signInOnThePage(LoginActivity login, String phone) throws Exception {
        login.binding.unifiedPassLoginLayout.performClick();
        // Kept in a field so the test can later feed the web screen's result back to the login
        // screen with the same intent.
        started = shadowOf(login).getNextStartedActivityForResult();
        UaePassWebActivity web = Robolectric.buildActivity(UaePassWebActivity.class, started.intent).setup().get();
        // the page sends the browser back to the app with a code
        String page = shadowOf(web.webview).getLastLoadedUrl();
        // Redirects are not followed, so the Location header with the callback URL can be read and
        // handed to the app directly.
        HttpURLConnection http = (HttpURLConnection) new URL(page + "&phone=" + phone).openConnection();
        http.setInstanceFollowRedirects(false);
        String back = http.getHeaderField("Location");
        assertTrue(back.startsWith("alhosn://uaepass/callback?"));
        // A true return shows the client takes over the callback URL itself. What it starts
        // finishes asynchronously, hence the awaits in each test.
        assertTrue(shadowOf(web.webview).getWebViewClient().shouldOverrideUrlLoading(web.webview, back));
        return web;
    }

    @Test
    public void anUnverifiedAccountIsNotSignedIn() throws Exception {
        backend.createAccount("971500000009", null, false);
        UaePassWebActivity web = signInOnThePage(open("al://app/main/LoginActivity", null), "971500000009");
        // Only the result code is awaited here; the next test checks that the same case also
        // finishes the page.
        assertTrue(await(() -> shadowOf(web).getResultCode() == UaePassWebActivity.LOGIN_UNVERIFIED_CODE));
        assertFalse(UserStorage.isLoggedIn());
    }

    @Test
    public void anUnverifiedAccountClosesThePage() throws Exception {
        backend.createAccount("971500000010", null, false);
        UaePassWebActivity web = signInOnThePage(open("al://app/main/LoginActivity", null), "971500000010");
        assertTrue(await(web::isFinishing));
        assertEquals(UaePassWebActivity.LOGIN_UNVERIFIED_CODE, shadowOf(web).getResultCode());
    }

    @Test
    public void uaePassSignInSignsTheUserIn() throws Exception {
        backend.createAccount("971500000003", null, true);
        LoginActivity login = open("al://app/main/LoginActivity", null);
        ShadowActivity shadow = shadowOf(login);
        UaePassWebActivity web = signInOnThePage(login, "971500000003");

        assertTrue(await(web::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertTrue(UserStorage.isLoggedIn());
        assertEquals("500000003", UserStorage.getPhone());
        // Robolectric does not forward results between activities, so the web screen's RESULT_OK
        // is handed to the login screen by hand, and that closes it.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());
    }
}
