/*
 * After each edit of the registration phone field, shows the clear icon for non-empty text and
 * asks the register presenter to check the number.
 */
package callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import doh.health.shield.ui.activity.login.RegisterActivity;
import presenter.RegisterPresenter;

/** The phone field of the registration screen: its clear icon, and the send button's state. */
public class RegisterPhoneWatcher implements TextWatcher {
    private final RegisterActivity activity;

    public RegisterPhoneWatcher(RegisterActivity activity) {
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
        // Unlike the login watcher, this passes the raw text, spaces included, to checkPhoneNumber
        // along with the shown calling code.
        activity.binding.deletePhoneImage.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        ((RegisterPresenter) RegisterActivity.registerPresenterOf(activity)).checkPhoneNumber(s.toString(),
                activity.binding.countryCodeText.getText().toString());
    }
}
