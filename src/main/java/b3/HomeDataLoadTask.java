package b3;

import android.app.Activity;

import com.google.gson.Gson;

import doh.health.baselib.beans.ModuleConfigListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import storage.AppCache;

/**
 * The answer of getHomeModuleConfig: the module list is kept under "homeModuleJson" and the page
 * is rebuilt when it differs from the list already shown; a failure tells the page.
 */
public class HomeDataLoadTask extends LoadingCallback<ModuleConfigListBean> {
    private final HomePresenter presenter;
    private final String shownJson;

    public HomeDataLoadTask(HomePresenter presenter, Activity activity, boolean showLoading, String loadingText, String shownJson) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
        this.shownJson = shownJson;
    }

    @Override
    public void success(BaseResponse<ModuleConfigListBean> response) {
        if (response.response == null || presenter.getRootView() == null) return;
        String json = new Gson().toJson(response.response);
        AppCache.FeatureFlags.putString("homeModuleJson", json);
        if (!json.equals(shownJson)) presenter.getRootView().showModules(response.response);
    }

    @Override
    public boolean failure(int code, String message) {
        if (presenter.getRootView() != null) presenter.getRootView().showHomeLoadError();
        return false;
    }

    @Override
    public void error(Throwable throwable) {
        if (presenter.getRootView() != null) presenter.getRootView().showHomeLoadError();
    }
}
