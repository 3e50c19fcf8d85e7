package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.beans.WalkStepDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.healthmodule.ui.mvp.contact.CaloriesContact;
import network.RequestManager;

/**
 * Presenter of the calories screen: the daily totals of a week or a month for the chart.
 */
public class CaloriesPresenter extends BasePresenter<CaloriesContact.ICaloriesView> implements CaloriesContact.ICaloriesPresenter {

    /** Days of startTime..endTime; a month goes to the day-of-month chart, a week to the Sunday-Saturday one. */
    public void queryDailyCalories(Long startTime, Boolean isMonth, Long endTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeZone", "Asia/Dubai");
        RequestManager.execute(new LoadingCallback<WalkStepDataListBean>(requireActivity(), true,
                requireActivity().getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<WalkStepDataListBean> response) {
                if (getRootView() == null) return;
                if (isMonth) {
                    getRootView().showMonthlyStats(response.response.list);
                } else {
                    getRootView().showWeeklyStats(response.response.list);
                }
            }
        }, RequestManager.getApiService().getCaloriesData(map));
    }
}
