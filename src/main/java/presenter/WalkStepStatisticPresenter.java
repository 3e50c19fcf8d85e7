package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.beans.WalkStepDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.healthmodule.ui.mvp.contact.WalkStepStatisticContact;
import network.RequestManager;

/**
 * Presenter of the steps statistics: the daily steps of a week or a month for the chart.
 */
public class WalkStepStatisticPresenter extends BasePresenter<WalkStepStatisticContact.IWalkStepStatisticView>
        implements WalkStepStatisticContact.IWalkStepStatisticPresenter {

    /** Days of startTime..endTime; a month goes to the day-of-month chart (showWeeklyStats), a week to the Sunday-Saturday one. */
    public void loadSteps(Long startTime, Boolean isMonth, Long endTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeZone", "Asia/Dubai");
        RequestManager.subscribe(new LoadingCallback<WalkStepDataListBean>(requireActivity(), true,
                requireActivity().getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<WalkStepDataListBean> response) {
                if (getRootView() == null) return;
                if (isMonth) {
                    getRootView().showWeeklyStats(response.response.list);
                } else {
                    getRootView().showMonthlyStats(response.response.list);
                }
            }
        }, RequestManager.getApi().queryWalkSteps(map));
    }
}
