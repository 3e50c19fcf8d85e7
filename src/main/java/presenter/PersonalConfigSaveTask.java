package presenter;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import doh.health.baselib.beans.PersonConfigInnerBean;
import doh.health.baselib.beans.PersonalConfigBean;
import doh.health.baselib.beans.PersonalConfigItemBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;
import io.reactivex.rxjava3.disposables.Disposable;
import storage.AppCache;
import util.StringUtils;

/**
 * The answer to savePersonalConfig of one list (favourite services or quick records): once saved,
 * the new order is written into the cached personal config and EVENT_PERSONAL_CONFIG_CHANGE tells
 * the main screen, then the editor leaves (saved()).
 */
abstract class PersonalConfigSaveTask extends LoadingCallback<Object> {
    private final com.ellaria.framework.app.mvp.BasePresenter<?> presenter;
    private final List<PersonalConfigItemBean> items;

    PersonalConfigSaveTask(com.ellaria.framework.app.mvp.BasePresenter<?> presenter, ALBaseActivity activity, boolean showLoading,
                           String loadingText, List<PersonalConfigItemBean> items) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
        this.items = items;
    }

    /** The list of the cached config this task saves. */
    abstract PersonConfigInnerBean list(PersonalConfigBean config);

    abstract void saved();

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        presenter.addSubscription(d);
    }

    @Override
    public void success(BaseResponse<Object> response) {
        String json = AppCache.store.getString("personalConfigJson", "");
        if (!StringUtils.isEmpty(json)) {
            PersonalConfigBean config = new Gson().fromJson(json, PersonalConfigBean.class);
            PersonConfigInnerBean list = list(config);
            if (list != null) {
                list.items = items == null ? new ArrayList<>() : items;
                AppCache.store.putString("personalConfigJson", new Gson().toJson(config));
            }
        }
        LiveEventBus.get("EVENT_PERSONAL_CONFIG_CHANGE").post(true);
        saved();
    }
}
