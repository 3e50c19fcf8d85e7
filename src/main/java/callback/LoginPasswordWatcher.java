/*
 * After each edit of the password, sets the eye and clear icons and runs the login check shared
 * with LoginPhoneWatcher again.
 */
package callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import doh.health.shield.ui.activity.login.LoginActivity;

/** The password field of the login screen: its eye and clear icons, and the login button's state. */
public class LoginPasswordWatcher implements TextWatcher {
    private final LoginActivity activity;

    public LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The icons show only for non-empty text while loginType is 1; in any other mode both stay
        // hidden even when text is typed.
        int visibility = TextUtils.isEmpty(s) || activity.loginType != 1 ? View.GONE : View.VISIBLE;
        activity.binding.passwordEyeImage.setVisibility(visibility);
        activity.binding.deletePasswordImage.setVisibility(visibility);
        // Both watchers call the same check, so the button state reflects both fields whichever
        // one changed.
        LoginPhoneWatcher.check(activity);
    }
}
