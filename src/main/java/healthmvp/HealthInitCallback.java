package healthmvp;

import android.text.TextUtils;

import com.google.gson.Gson;

import doh.health.baselib.beans.ModuleConfigListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;
import storage.AppCache;

/**
 * The dashboard's module config from the server: kept under "healthModuleJson" for the next start
 * and shown when it differs from the config shown already (the cached or bundled one).
 */
public class HealthInitCallback extends LoadingCallback<ModuleConfigListBean> {
    private final HealthPresenter presenter;
    private final String localJson;

    public HealthInitCallback(HealthPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText,
                              String localJson) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
        this.localJson = localJson;
    }

    @Override
    public void success(BaseResponse<ModuleConfigListBean> response) {
        Gson gson = new Gson();
        String json = gson.toJson(response.response);
        AppCache.cacheStore.putString("healthModuleJson", json);
        if (!TextUtils.equals(json, gson.toJson(gson.fromJson(localJson, ModuleConfigListBean.class)))) {
            presenter.runSafe(new HealthPresenterTask(presenter, response.response, 2));
        }
    }
}
