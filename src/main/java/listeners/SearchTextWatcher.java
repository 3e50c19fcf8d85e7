package listeners;

import doh.health.shield.ui.activity.login.ForgetPwdActivity;
import utils.KeyboardUtils;

/** Brings up the keyboard on the phone field (run shortly after the phone change step shows). */
public class SearchTextWatcher implements Runnable {
    private final ForgetPwdActivity activity;

    public SearchTextWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils.showSoftInput(activity.binding.phoneInput);
    }
}
