/*
 * Drives the login screen in password mode against the local Backend and checks what a successful
 * and a failed sign-in leave behind. passwordLogin opens the screen by its route, switches it to
 * password entry, fills the nine local digits and the password, ticks the privacy box and presses
 * login, in that order. Each test creates the account on the Backend first, under the full number
 * with 971 in front, so the server knows it before the click.
 */
package doh.health.shield.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import doh.health.baselib.storage.UserStorage;
import doh.health.shield.ui.activity.login.LoginActivity;
import doh.health.shield.ui.activity.main.MainActivity;
import utils.ActivityStackManager;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends LoginTestBase {

    /**
     * The account is keyed by 971 plus these nine digits, while the field gets only the nine; the
     * stored phone and country code asserted later come back split the same way.
     */
    private LoginActivity passwordLogin(String password) {
        LoginActivity login = open("al://app/main/LoginActivity", null);
        // The type switch moves the screen out of its default code mode. Without it the login
        // click asks for a code instead, as in SmsOtpLoginTest.
        login.binding.loginTypeChangeText.performClick();
        login.binding.phoneEditText.setText("500000001");
        login.binding.passwordEditText.setText(password);
        // The box must be ticked before the login click; PrivacyTest shows that the click is
        // otherwise refused with a toast.
        login.binding.agreePrivacyLayout.performClick();
        login.binding.loginButton.performClick();
        return login;
    }

    @Test
    public void passwordLoginSignsTheUserIn() throws Exception {
        backend.createAccount("971500000001", "Secret123", false);
        // the main screen the login was opened from
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = passwordLogin("Secret123");
        // The sign-in answer arrives off the main thread, so await idles the main looper until the
        // screen finishes, for up to 500 rounds of 10 ms.
        assertTrue(await(login::isFinishing));
        // the user lands on the main screen
        assertSame(main, ActivityStackManager.getInstance().activities.lastElement());
        assertFalse(main.isFinishing());
        assertTrue(UserStorage.isLoggedIn());
        assertEquals("500000001", UserStorage.getPhone());
        assertEquals("971", UserStorage.getCountryCode());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        backend.createAccount("971500000001", "Secret123", false);
        LoginActivity login = passwordLogin("Secret124");
        // The toast text comes from the server's error answer, so it is awaited rather than read
        // at once. The screen stays open and no user is stored.
        assertTrue(await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(UserStorage.isLoggedIn());
    }
}
