package listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import doh.health.shield.ui.activity.login.ForgetPwdActivity;
import presenter.ForgetPwdPresenter;

/** The phone field of the password and phone screen: its clear icon, and the send button's state. */
public class HealthActionListener implements TextWatcher {
    private final ForgetPwdActivity activity;

    public HealthActionListener(ForgetPwdActivity activity) {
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
        activity.binding.deletePhoneButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        ((ForgetPwdPresenter) ForgetPwdActivity.presenterOf(activity)).checkPhoneNumber(s.toString().replace(" ", ""),
                activity.binding.countryCodeText.getText().toString());
    }
}
