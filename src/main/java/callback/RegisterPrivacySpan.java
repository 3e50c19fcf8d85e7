package callback;

import android.text.style.ClickableSpan;
import android.view.View;

import doh.health.shield.ui.activity.login.RegisterActivity;

/** The privacy policy link of the registration dialog: opens the policy page. */
public class RegisterPrivacySpan extends ClickableSpan {
    private final RegisterActivity activity;

    public RegisterPrivacySpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        LoginPrivacySpan.openPolicy(activity);
    }
}
