package doh.health.baselib.network;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import doh.health.baselib.ui.loading.ALLoadingUtil;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The callback of a request sent through RequestManager: shows the loading dialog (when asked)
 * while the request runs, and hands a successful answer to success, a failed one to failure (its
 * message is shown unless failure returns true) and an exception to error; complete comes last.
 * An answer that arrives after its activity is destroyed is dropped.
 */
public abstract class LoadingCallback<T> implements Observer<BaseResponse<T>> {
    protected final Activity activity;
    private final boolean showLoading;
    private final String loadingText;

    public LoadingCallback(Activity activity) {
        this(activity, false, null);
    }

    public LoadingCallback(Activity activity, boolean showLoading, String loadingText) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.loadingText = loadingText;
    }

    public abstract void success(BaseResponse<T> response);

    /** Returns true when the failure is handled here. */
    public boolean failure(int code, String message) {
        return false;
    }

    public void error(Throwable throwable) {
    }

    public void complete() {
        if (showLoading) {
            ALLoadingUtil.stopLoading();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading) {
            ALLoadingUtil.showLoading(activity, false, loadingText);
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (activity != null && activity.isDestroyed()) {
            return; // its pages are gone: the answer is dropped
        }
        if (response.isSuccess()) {
            success(response);
            return;
        }
        int code = response.responseHeader != null ? response.responseHeader.status : -1;
        String message = response.responseHeader != null ? response.responseHeader.msg : null;
        if (!failure(code, message) && !TextUtils.isEmpty(message) && activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        error(e);
        complete();
    }

    @Override
    public void onComplete() {
        complete();
    }
}
