package listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.List;

import doh.health.baselib.beans.ModuleConfigBean;
import doh.health.bookingmodule.ui.BookingFragment;
import doh.health.shield.ui.activity.login.ForgetPwdActivity;
import presenter.ForgetPwdPresenter;

/**
 * One listener class for two screens, as its callers name it: a tap on a gold-position icon of the
 * booking page (case 0 and 1 the first item, 2 the second; it opens the item's screen), and the new
 * password field of the password screen (its icons, the password rule shown live, and whether the
 * confirmation still matches).
 */
public class HealthEventObserver implements View.OnClickListener, TextWatcher {
    private final BookingFragment fragment;
    private final List<ModuleConfigBean.ModuleItemBean> items;
    private final int which;
    private final ForgetPwdActivity activity;

    public HealthEventObserver(BookingFragment fragment, List<ModuleConfigBean.ModuleItemBean> items, int which) {
        this.fragment = fragment;
        this.items = items;
        this.which = which;
        this.activity = null;
    }

    /** isRtl: the layout direction when the screen was set up (the icons follow the layout). */
    public HealthEventObserver(ForgetPwdActivity activity, boolean isRtl) {
        this.fragment = null;
        this.items = null;
        this.which = -1;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        fragment.openScreen(items.get(which == 2 ? 1 : 0).itemId);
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
        activity.binding.resetPasswordEyeStatus.setVisibility(visibility);
        activity.binding.resetDeletePassword.setVisibility(visibility);
        activity.pwdMatched = AppointmentItemListener.matches(activity);
        ((ForgetPwdPresenter) ForgetPwdActivity.presenterOf(activity)).checkPassword(s.toString());
    }
}
