package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.beans.SportTimeDataListBean2;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.healthmodule.ui.mvp.contact.SportTimeStatisticContact;
import network.RequestManager;

/**
 * Presenter of the sport statistics: the daily sport time of a week or a month for the chart.
 */
public class SportTimeStatisticPresenter extends BasePresenter<SportTimeStatisticContact.ISportTimeStatisticView>
        implements SportTimeStatisticContact.ISportTimeStatisticPresenter {

    /** Days of startTime..endTime; a month goes to the day-of-month chart (showWeeklyStats), a week to the Sunday-Saturday one. */
    public void loadSportTimeRange(Long startTime, Boolean isMonth, Long endTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeZone", "Asia/Dubai");
        RequestManager.request(new LoadingCallback<SportTimeDataListBean2>(requireActivity(), true,
                requireActivity().getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<SportTimeDataListBean2> response) {
                if (getRootView() == null) return;
                if (isMonth) {
                    getRootView().showWeeklyStats(response.response.list);
                } else {
                    getRootView().showMonthlyStats(response.response.list);
                }
            }
        }, RequestManager.getApi().getMonthSportTime(map));
    }
}
