/*
 * Sends a new code on tap only when the activity's countdown timer exists and is not ticking.
 * While the timer ticks, or before any timer is set, taps do nothing. The eid, uid and
 * IdentifyParam given at construction are passed unchanged to SmsOtpActivity.sendOtp.
 */
package listeners;

import android.view.View;

import doh.health.baselib.beans.IdentifyParam;
import doh.health.shield.ui.activity.login.SmsOtpActivity;

/** The resend label of the code entry: once the countdown is over, sends a new code. */
public class ResendClickListener implements View.OnClickListener {
    private final SmsOtpActivity activity;
    private final String eid;
    private final String uid;
    private final IdentifyParam identifyParam;

    public ResendClickListener(SmsOtpActivity activity, String eid, String uid, IdentifyParam identifyParam) {
        this.activity = activity;
        this.eid = eid;
        this.uid = uid;
        this.identifyParam = identifyParam;
    }

    @Override
    public void onClick(View v) {
        if (activity.countDownTimer != null && !activity.countDownTimer.ticking) {
            SmsOtpActivity.sendOtp(activity, eid, uid, identifyParam);
        }
    }
}
