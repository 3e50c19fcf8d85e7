package callback;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import doh.health.baselib.beans.CountryCodePhoneBean;
import doh.health.baselib.utils.CountryUtils;
import doh.health.shield.ui.activity.login.LoginActivity;

/**
 * Results that come back to the login screen: 0 the chosen country (its calling code and region
 * replace the shown ones); 1 the password or UAE PASS screen and 2 the code entry, whose OK means
 * the user is signed in.
 */
public class LoginResultCallback implements ActivityResultCallback<ActivityResult> {
    private final LoginActivity activity;
    private final int index;

    public LoginResultCallback(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (index != 0) {
            activity.navigateAfterLogin();
            return;
        }
        if (result.getData() == null) {
            return;
        }
        CountryUtils.Country country = (CountryUtils.Country) result.getData().getSerializableExtra("choseCountry");
        if (country == null) {
            return;
        }
        String code = "+" + country.countryCode;
        activity.binding.countryCodeText.setText(code);
        activity.countryCode = new CountryCodePhoneBean(country.countryCode, activity.countryCode.phone, country.regionCode3);
        activity.updateCountryHint(code);
    }
}
