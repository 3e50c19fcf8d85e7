package doh.health.shield.login;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void uaePassSignInSignsTheUserIn() throws Exception {
        backend.createAccount("971500000003", null, true);
        LoginActivity login = open("al://app/main/LoginActivity", null);
        login.binding.unifiedPassLoginLayout.performClick();
        ShadowActivity shadow = shadowOf(login);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        UaePassWebActivity web = Robolectric.buildActivity(UaePassWebActivity.class, started.intent).setup().get();

        // the user signs in on the UAE PASS page, which sends the browser back with a code
        String page = shadowOf(web.webview).getLastLoadedUrl();
        HttpURLConnection http = (HttpURLConnection) new URL(page + "&phone=971500000003").openConnection();
        http.setInstanceFollowRedirects(false);
        String back = http.getHeaderField("Location");
        assertTrue(back.startsWith("alhosn://uaepass/callback?"));
        assertTrue(shadowOf(web.webview).getWebViewClient().shouldOverrideUrlLoading(web.webview, back));

        assertTrue(await(web::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertTrue(UserStorage.isLoggedIn());
        assertEquals("971500000003", UserStorage.getPhone());
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());
    }
}
