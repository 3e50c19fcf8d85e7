/*
 * Builds the registration intent from the login screen's phone text, shown calling code and
 * country region, so the user doesn't retype them.
 */
package callback;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ellaria.framework.app.manage.BaseModuleApiImpl;

import doh.health.shield.ui.activity.login.LoginActivity;

/** "Create new account" on the login screen: opens registration with the number typed so far. */
public class LoginCreateAccountSpan extends ClickableSpan {
    private final LoginActivity activity;

    public LoginCreateAccountSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, BaseModuleApiImpl.getInstance().getActivity("al://app/main/RegisterActivity"));
        // A null field text becomes an empty phone extra rather than a missing one.
        intent.putExtra("phone", activity.binding.phoneEditText.getText() == null ? "" : activity.binding.phoneEditText.getText().toString());
        intent.putExtra("countryCode", activity.binding.countryCodeText.getText().toString());
        intent.putExtra("region", activity.countryCode.region);
        // Started with startActivity, not a result launcher, so registration returns no result to
        // the login screen.
        activity.startActivity(intent);
    }
}
