/*
 * Acts as one of three listeners, chosen by the constructor used: pull-to-refresh for the booking
 * fragment, a TextWatcher for the password screen's phone field, or a LoadingCallback for the
 * getQrCode answer. Each constructor sets only its own collaborator and leaves the other two null.
 * An instance therefore works only in the role of its constructor, since the other roles' methods
 * dereference those fields.
 */
package listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.app.Activity;

import doh.health.baselib.beans.AlhosnPassesDetailListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.bookingmodule.ui.BookingFragment;
import doh.health.shield.ui.activity.login.ForgetPwdActivity;
import presenter.ForgetPwdPresenter;

/**
 * One listener class for two screens, as its callers name it: the pull-to-refresh of the booking
 * page, and the phone field of the password and phone screen (its clear icon, and the send
 * button's state); and the answer of getQrCode on the pass detail page.
 */
public class HealthActionListener extends LoadingCallback<AlhosnPassesDetailListBean> implements OnRefreshListener, TextWatcher {
    private final BookingFragment fragment;
    private final ForgetPwdActivity activity;
    private final HealthClickListener presenter;

    public HealthActionListener(BookingFragment fragment) {
        // These two constructors give LoadingCallback no activity, because in these roles the
        // instance only listens to views.
        super(null);
        this.fragment = fragment;
        this.activity = null;
        this.presenter = null;
    }

    public HealthActionListener(ForgetPwdActivity activity) {
        super(null);
        this.fragment = null;
        this.activity = activity;
        this.presenter = null;
    }

    /**
     * The getQrCode role: activity, showLoading and loadingText are handed on to LoadingCallback.
     */
    public HealthActionListener(HealthClickListener presenter, Activity activity, boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.fragment = null;
        this.activity = null;
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<AlhosnPassesDetailListBean> response) {
        // response.response, the pass detail list, goes to the view. The null check skips the
        // update once the view has detached.
        if (presenter.getRootView() != null) presenter.getRootView().loadQrCodeSuccess(response.response);
    }

    @Override
    public boolean failure(int code, String message) {
        if (presenter.getRootView() != null) presenter.getRootView().loadQrCodeFail();
        // Returns false after the view is put in its failure state; what false means is up to
        // LoadingCallback.
        return false;
    }

    @Override
    public void error(Throwable throwable) {
        // A thrown error, as opposed to a failure code from the server, ends in the same
        // loadQrCodeFail state.
        if (presenter.getRootView() != null) presenter.getRootView().loadQrCodeFail();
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
        // Runs after every edit. The clear icon follows whether the field is empty, and the
        // presenter checks the number with spaces removed: "50 123 4567" is checked as
        // "501234567", together with the shown calling code, such as "+971".
        activity.binding.deletePhoneButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        ((ForgetPwdPresenter) ForgetPwdActivity.presenterOf(activity)).checkPhoneNumber(s.toString().replace(" ", ""),
                activity.binding.countryCodeText.getText().toString());
    }
}
