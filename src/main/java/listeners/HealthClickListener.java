package listeners;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ellaria.framework.app.manage.MNavigator;

import doh.health.bookingmodule.ui.BookingFragment;
import doh.health.shield.ui.activity.login.ForgetPwdActivity;

/**
 * One listener class for two screens, as its callers name it: "view all" of a booking page section
 * (case 0 all top doctors, 1 all top facilities; the section's title goes along as "name"), and the
 * original password field of the password screen (its icons; typing again hides the last refusal's
 * message).
 */
public class HealthClickListener implements View.OnClickListener, TextWatcher {
    private final String title;
    private final BookingFragment fragment;
    private final int which;
    private final ForgetPwdActivity activity;

    public HealthClickListener(String title, BookingFragment fragment, int which) {
        this.title = title;
        this.fragment = fragment;
        this.which = which;
        this.activity = null;
    }

    /** isRtl: the layout direction when the screen was set up (the icons follow the layout). */
    public HealthClickListener(ForgetPwdActivity activity, boolean isRtl) {
        this.title = null;
        this.fragment = null;
        this.which = -1;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        String path = which == 0 ? "al://app/booking/BookingTopDoctors" : "al://app/booking/BookingTopFacility";
        new MNavigator.FragmentBuilder(fragment.requireActivity()).setBundle(bundle).setScreenPath(path).build().go();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int visibility = TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE;
        activity.binding.originalPasswordEyeStatus.setVisibility(visibility);
        activity.binding.deleteOriginalPasswordButton.setVisibility(visibility);
        activity.binding.originalPasswordTip.setVisibility(View.GONE);
    }
}
