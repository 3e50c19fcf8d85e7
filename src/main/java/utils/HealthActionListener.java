package utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import doh.health.baselib.R;

/**
 * The resend countdown of the code entry: the label counts the seconds down ("Resend OTP in 59s")
 * and turns into "Resend OTP" at the end, when ticking goes false and a resend may be asked for.
 */
public class HealthActionListener extends CountDownTimer {
    private final TextView textView;
    public boolean ticking = true;

    public HealthActionListener(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ticking = true;
        textView.setText(textView.getContext().getString(R.string.resend_otp_in, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        ticking = false;
        textView.setText(R.string.resend_otp);
    }
}
