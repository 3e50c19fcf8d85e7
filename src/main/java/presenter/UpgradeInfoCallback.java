package presenter;

import doh.health.baselib.beans.UpdateInfoBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.mvp.main.contact.MainContact;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The answer to getUpgradeInfo: a newer version (type 1, or 2 when the install is forced) goes to
 * the main screen; type 0 means the app is up to date and nothing is shown.
 */
public class UpgradeInfoCallback extends LoadingCallback<UpdateInfoBean> {
    private final MainPresenter presenter;

    public UpgradeInfoCallback(MainPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        presenter.addSubscription(d);
    }

    @Override
    public void success(BaseResponse<UpdateInfoBean> response) {
        UpdateInfoBean bean = response.response;
        MainContact.IMainView view = presenter.getRootView();
        if (bean != null && bean.type != 0 && view != null) {
            view.getUpgradeInfoSuccess(bean);
        }
    }
}
