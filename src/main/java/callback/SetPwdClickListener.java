/*
 * Handles the password step's clicks, with the index picking the action. Any index other than 0 or
 * 1 counts as skip and calls setPwdSuccess.
 */
package callback;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import doh.health.baselib.R;
import doh.health.shield.ui.activity.login.SetPwdActivity;

/** The password step's clicks, by index: 0 show or hide the password, 1 clear it, 2 skip the step. */
public class SetPwdClickListener implements View.OnClickListener {
    private final SetPwdActivity activity;
    private final int index;

    public SetPwdClickListener(SetPwdActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 0) {
            // The state comes from the field's transformation method, so the eye icon always
            // matches what the field shows.
            boolean hidden = activity.binding.passwordEditText.getTransformationMethod() instanceof PasswordTransformationMethod;
            activity.binding.passwordEditText.setTransformationMethod(hidden
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            activity.binding.passwordEyeImage.setImageResource(hidden ? R.mipmap.ic_password_show : R.mipmap.ic_password_hide);
        } else if (index == 1) {
            activity.binding.passwordEditText.setText("");
        } else {
            // Skipping ends the step through setPwdSuccess, with no password check.
            activity.setPwdSuccess();
        }
    }
}
