package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.beans.WaterIntakeDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.healthmodule.ui.mvp.contact.WaterStatisticContact;
import network.RequestManager;

/**
 * Presenter of the water statistics: the daily totals of a week or a month.
 */
public class WaterStatisticPresenter extends BasePresenter<WaterStatisticContact.IWaterStatisticView> implements WaterStatisticContact.IWaterStatisticPresenter {

    /**
     * The drinks per day from start to end. A month goes to the chart of the days of the month
     * (showWeeklyStats), a week to the Sunday-to-Saturday chart (showMonthlyStats).
     */
    public void requestRangeStatistics(long start, boolean isMonth, long end) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", start);
        map.put("endTime", end);
        map.put("timeZone", "Asia/Dubai");
        RequestManager.request(new LoadingCallback<WaterIntakeDataListBean>((ALBaseActivity) requireActivity(), false, requireActivity().getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<WaterIntakeDataListBean> response) {
                if (getRootView() == null) return;
                java.util.List<doh.health.baselib.beans.WaterIntakeDataBean> list = response.response == null ? null : response.response.list;
                if (isMonth) {
                    getRootView().showWeeklyStats(list);
                } else {
                    getRootView().showMonthlyStats(list);
                }
            }
        }, RequestManager.getApi().getDailyWaterIntake(map));
    }
}
