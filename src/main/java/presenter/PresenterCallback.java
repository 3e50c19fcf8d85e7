package presenter;

import android.app.Activity;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.network.LoadingCallback;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The base of the login screens' request callbacks: a LoadingCallback whose request belongs to the
 * presenter (dropped when its screen goes) and whose answer goes to the presenter's view.
 */
public abstract class PresenterCallback<V, T> extends LoadingCallback<T> {
    protected final BasePresenter<V> presenter;

    public PresenterCallback(BasePresenter<V> presenter, Activity activity, boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    /** The screen, or null once it has gone. */
    protected V view() {
        return presenter.getRootView();
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        presenter.addSubscription(d);
    }
}
