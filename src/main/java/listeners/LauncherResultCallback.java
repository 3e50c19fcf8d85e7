/*
 * Receives activity results for the password and phone screen; the index tells which launcher the
 * callback was registered on. A result that is not RESULT_OK, or that carries no Intent, is
 * dropped, so a cancelled screen leaves everything as it was. Index 1 stores the returned code and
 * moves from the send step to the reset step. Any other index reads a chosen country.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import doh.health.baselib.R;
import doh.health.baselib.utils.CountryUtils;
import doh.health.shield.ui.activity.login.ForgetPwdActivity;

/**
 * Results that come back to the password and phone screen: 0 the chosen country (its calling code
 * and region replace the shown ones); 1 the verified code, kept for the reset, whose step then shows.
 */
public class LauncherResultCallback implements ActivityResultCallback<ActivityResult> {
    private final ForgetPwdActivity activity;
    private final int index;

    public LauncherResultCallback(ForgetPwdActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        if (index == 1) {
            // getStringExtra yields null when "code" is absent, and the step is switched all the
            // same.
            activity.verifyCode = result.getData().getStringExtra("code");
            activity.binding.sendOtpLayout.setVisibility(View.GONE);
            activity.binding.resetPasswordLayout.setVisibility(View.VISIBLE);
            return;
        }
        CountryUtils.Country country = (CountryUtils.Country) result.getData().getSerializableExtra("choseCountry");
        // An absent "choseCountry" extra gives null, and the shown calling code, region and hint
        // stay unchanged.
        if (country == null) {
            return;
        }
        // The code is shown with a leading plus, so countryCode 971 becomes "+971", and that
        // string picks the hint below.
        String code = "+" + country.countryCode;
        activity.binding.countryCodeText.setText(code);
        activity.countryCodeBean.countryCode = country.countryCode;
        activity.countryCodeBean.region = country.regionCode3;
        // Only "+971" gets the local-format hint; every other calling code gets the generic
        // enter-phone hint.
        activity.binding.phoneInput.setHint("+971".equals(code) ? doh.health.shield.R.string._5x_xxx_xxxx : R.string.please_enter_your_phone);
    }
}
