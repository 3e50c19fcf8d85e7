/*
 * Handles live events for the login screen, with the index picking the event. Index 1 closes the
 * activity; index 0 splits a dash-joined string into calling code, phone and a flag.
 */
package callback;

import androidx.lifecycle.Observer;

import doh.health.shield.ui.activity.login.LoginActivity;

/**
 * The login screen's events: 0 EVENT_BACK_TO_LOGIN, "code-phone-true" after a password reset,
 * fills in the number and shows password login; 1 EVENT_FINISH_LOGIN_PAGE closes the screen.
 */
public class LoginLiveEventObserver implements Observer<Object> {
    private final LoginActivity activity;
    private final int index;

    public LoginLiveEventObserver(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onChanged(Object value) {
        if (index == 1) {
            activity.finish();
            return;
        }
        if (!(value instanceof String)) {
            return;
        }
        // For example "+971-501234567-true" splits into "+971", "501234567" and "true". A
        // non-string value, or one with fewer than three parts, is ignored.
        String[] parts = ((String) value).split("-");
        if (parts.length < 3) {
            return;
        }
        activity.binding.countryCodeText.setText(parts[0]);
        activity.updateCountryHint(parts[0]);
        activity.binding.phoneEditText.setText(parts[1]);
        // The loginType check keeps a screen already in mode 1 from being switched again.
        if ("true".equals(parts[2]) && activity.loginType != 1) {
            LoginActivity.changeLoginTypeUI(activity);
        }
    }
}
