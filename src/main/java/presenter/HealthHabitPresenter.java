/*
 * Loads the habits list for the habits screen. The request carries the Dubai time-zone ID, and the
 * answer's list goes to the view through showHabits. It is sent through RequestManager.subscribe
 * without a loading indicator.
 */
package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.TimeZone;

import doh.health.baselib.R;
import doh.health.baselib.beans.HealthHabitDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.healthmodule.ui.mvp.contact.HealthHabitContact;
import network.RequestManager;

/**
 * Presenter of the habits list: loads the chosen habits with today's state and their streaks.
 */
public class HealthHabitPresenter extends BasePresenter<HealthHabitContact.IHealthHabitView> implements HealthHabitContact.IHealthHabitPresenter {

    public void loadHabitList() {
        HashMap<String, Object> map = new HashMap<>();
        // TimeZone.getTimeZone returns GMT for an ID it does not know, so this sends "Asia/Dubai"
        // where the zone exists and "GMT" otherwise.
        map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
        // The showLoading argument is false, so the loading text is passed but no loading
        // indicator is shown.
        RequestManager.subscribe(new LoadingCallback<HealthHabitDataListBean>(requireActivity(), false,
                requireActivity().getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<HealthHabitDataListBean> response) {
                // Skipped when the view has gone; the response body is read without a null check.
                if (getRootView() != null) getRootView().showHabits(response.response.list);
            }
        }, RequestManager.getApiService().getHealthHabitList(map));
    }
}
