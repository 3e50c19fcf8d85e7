/*
 * Serves the registration screen in two roles: the action bar's click handler and the result
 * callback for the country picker. A result is used only when it is OK, has data and carries a
 * choseCountry extra.
 */
package callback;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import doh.health.baselib.R;
import doh.health.baselib.utils.CountryUtils;
import doh.health.shield.ui.activity.login.RegisterActivity;
import presenter.RegisterPresenter;

/**
 * The registration screen's action bar (its arrow closes the screen) and the chosen country (its
 * calling code and region replace the shown ones, and the number is checked again).
 */
public class RegisterActionListener implements doh.health.baselib.ui.widget.ALBaseActionBar.OnBarViewClickListener,
        ActivityResultCallback<ActivityResult> {
    private final RegisterActivity activity;

    public RegisterActionListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBarViewClick(View view) {
        if (view.getId() == R.id.actionbar_arrow) {
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled picker, or a result without data, leaves the shown country unchanged.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        CountryUtils.Country country = (CountryUtils.Country) result.getData().getSerializableExtra("choseCountry");
        if (country == null) {
            return;
        }
        String code = "+" + country.countryCode;
        activity.binding.countryCodeText.setText(code);
        // Unlike the login screen, which builds a new CountryCodePhoneBean, this changes the
        // existing countryCode object in place.
        activity.countryCode.countryCode = country.countryCode;
        activity.countryCode.region = country.regionCode3;
        // Only the "+971" code gets the 5x xxx xxxx hint; every other code gets the generic phone
        // prompt.
        activity.binding.phoneEditText.setHint("+971".equals(code) ? doh.health.shield.R.string._5x_xxx_xxxx : R.string.please_enter_your_phone);
        // The current text and the new code go to checkPhoneNumber, with a null text passed as
        // empty.
        String phone = activity.binding.phoneEditText.getText() == null ? "" : activity.binding.phoneEditText.getText().toString();
        ((RegisterPresenter) RegisterActivity.registerPresenterOf(activity)).checkPhoneNumber(phone, code);
    }
}
