package listeners;

import android.view.View;
import android.widget.EditText;

import doh.health.shield.ui.activity.login.ForgetPwdActivity;

/**
 * The clear icon of the password and phone screen's fields shows only in the focused, filled
 * field: 0 phone, 1 original, 2 new, 3 confirmed password.
 */
public class ForgetPwdFocusListener implements View.OnFocusChangeListener {
    private final ForgetPwdActivity activity;
    private final int index;

    public ForgetPwdFocusListener(ForgetPwdActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        View clear = index == 0 ? activity.binding.deletePhoneButton
                : index == 1 ? activity.binding.deleteOriginalPasswordButton
                : index == 2 ? activity.binding.resetDeletePassword : activity.binding.resetDeletePassword2;
        clear.setVisibility(hasFocus && ((EditText) v).length() > 0 ? View.VISIBLE : View.GONE);
    }
}
