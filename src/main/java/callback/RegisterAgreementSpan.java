package callback;

import android.text.style.ClickableSpan;
import android.view.View;

import doh.health.shield.ui.activity.login.RegisterActivity;

/** The privacy policy link of the registration screen: opens the policy page. */
public class RegisterAgreementSpan extends ClickableSpan {
    private final RegisterActivity activity;

    public RegisterAgreementSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        LoginPrivacySpan.openPolicy(activity);
    }
}
