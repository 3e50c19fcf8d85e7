package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.beans.HeartRateDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.healthmodule.ui.mvp.contact.HeartRateContact;
import network.RequestManager;

/**
 * Presenter of the heart rate screen: the daily lowest and highest rates of a week or a month.
 */
public class HeartRatePresenter extends BasePresenter<HeartRateContact.IHeartRateView> implements HeartRateContact.IHeartRatePresenter {

    /** Days of startTime..endTime; a month goes to the day-of-month chart (showWeeklyRates), a week to the Sunday-Saturday one. */
    public void loadHeartRateRange(Long startTime, Boolean isMonth, Long endTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeZone", "Asia/Dubai");
        RequestManager.subscribe(new LoadingCallback<HeartRateDataListBean>(requireActivity(), true,
                requireActivity().getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<HeartRateDataListBean> response) {
                if (getRootView() == null) return;
                if (isMonth) {
                    getRootView().showWeeklyRates(response.response.list);
                } else {
                    getRootView().showMonthlyRates(response.response.list);
                }
            }
        }, RequestManager.getApiService().getHeartRateData(map));
    }
}
