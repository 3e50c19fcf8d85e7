/*
 * Checks that the privacy agreement gates sending a code on both the login and the register
 * screen, and that the policy link in the agreement text starts a view intent. Each test then
 * looks for the absence of a code on the local Backend after a short pause, since a request the
 * app refuses never reaches it.
 */
package doh.health.shield.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import doh.health.baselib.R;
import doh.health.shield.ui.activity.login.LoginActivity;
import doh.health.shield.ui.activity.login.RegisterActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest extends LoginTestBase {

    @Test
    public void loginIsRefusedUntilTheBoxIsTickedAndThePolicyLinkOpens() throws Exception {
        // The account is created without a password and the box is left unticked, so the login
        // click meets the privacy check on the code path.
        backend.createAccount("971500000007", null, false);
        LoginActivity login = open("al://app/main/LoginActivity", null);
        login.binding.phoneEditText.setText("500000007");
        login.binding.loginButton.performClick();
        assertEquals(login.getString(R.string.agree_to_the_privacy_policy), ShadowToast.getTextOfLatestToast());
        // A fixed pause rather than await, because the condition is that nothing happens: it gives
        // any code request time to reach the Backend before lastOtp is checked for null.
        Thread.sleep(200);
        assertNull(backend.lastOtp("971500000007"));

        Spanned text = (Spanned) login.binding.agreePrivacyText.getText();
        // The first ClickableSpan in the agreement text is the policy link. Calling its onClick
        // directly avoids locating the link by touch position.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(login.binding.agreePrivacyText);
        Intent policy = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://m.healthapp.example/privacy", policy.getDataString());
    }

    @Test
    public void disagreeingInTheRegisterDialogSendsNoCode() throws Exception {
        RegisterActivity register = open("al://app/main/RegisterActivity", null);
        register.binding.phoneEditText.setText("500000008");
        // On this screen the send click opens a consent dialog instead of a toast. Tapping
        // disagree must close it and leave privacyAgreed false.
        register.binding.sendOptButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_disagree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(register.privacyAgreed);
        Thread.sleep(200);
        assertNull(backend.lastOtp("971500000008"));
    }
}
