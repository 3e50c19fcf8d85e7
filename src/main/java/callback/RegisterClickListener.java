/*
 * Dispatches the registration screen's clicks by the index given at construction. Index 3, and any
 * higher or negative value, flips privacyAgreed.
 */
package callback;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ellaria.framework.app.manage.BaseModuleApiImpl;

import doh.health.baselib.R;
import doh.health.shield.ui.activity.login.RegisterActivity;

/**
 * The registration screen's clicks, by index: 0 calling code, 1 send the code, 2 clear the phone,
 * 3 agree to the privacy policy or take it back.
 */
public class RegisterClickListener implements View.OnClickListener {
    private final RegisterActivity activity;
    private final int index;

    public RegisterClickListener(RegisterActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 0) {
            // The country picker is started through privacyResultLauncher, so its result arrives
            // at the callback that launcher was registered with.
            activity.privacyResultLauncher.launch(new Intent(activity,
                    BaseModuleApiImpl.getInstance().getActivity("al://app/main/CountryCodeChoseActivity")));
        } else if (index == 1) {
            RegisterActivity.onSubmitClicked(activity);
        } else if (index == 2) {
            activity.binding.phoneEditText.setText("");
        } else {
            // The flag and its drawable change together, so the icon is ic_agree exactly when
            // privacyAgreed is true.
            activity.privacyAgreed = !activity.privacyAgreed;
            activity.binding.agreePrivacyText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity,
                    activity.privacyAgreed ? R.mipmap.ic_agree : R.mipmap.ic_un_agree), null, null, null);
        }
    }
}
