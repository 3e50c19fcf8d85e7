package listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import doh.health.bookingmodule.ui.BookingFragment;
import doh.health.shield.ui.activity.login.ForgetPwdActivity;
import presenter.ForgetPwdPresenter;

/**
 * One listener class for two screens, as its callers name it: the pull-to-refresh of the booking
 * page, and the phone field of the password and phone screen (its clear icon, and the send
 * button's state).
 */
public class HealthActionListener implements OnRefreshListener, TextWatcher {
    private final BookingFragment fragment;
    private final ForgetPwdActivity activity;

    public HealthActionListener(BookingFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public HealthActionListener(ForgetPwdActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.refreshOnPull(fragment, refreshLayout);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.binding.deletePhoneButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        ((ForgetPwdPresenter) ForgetPwdActivity.presenterOf(activity)).checkPhoneNumber(s.toString().replace(" ", ""),
                activity.binding.countryCodeText.getText().toString());
    }
}
