/*
 * On each edit of the password field, shows the eye and clear icons only while there is text, and
 * passes the whole text to the presenter's checkPassword.
 */
package callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import doh.health.shield.ui.activity.login.SetPwdActivity;
import presenter.SetPwdPresenter;

/** The password field of the password step: its icons, and the rule shown as it is typed. */
public class SetPwdTextWatcher implements TextWatcher {
    private final SetPwdActivity activity;

    public SetPwdTextWatcher(SetPwdActivity activity) {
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
        // Both icons share one visibility value, so they appear and disappear together.
        int visibility = TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE;
        activity.binding.passwordEyeImage.setVisibility(visibility);
        activity.binding.deletePasswordImage.setVisibility(visibility);
        ((SetPwdPresenter) SetPwdActivity.getActivityPresenter(activity)).checkPassword(s.toString());
    }
}
