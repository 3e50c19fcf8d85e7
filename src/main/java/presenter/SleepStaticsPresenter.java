package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.beans.SportTimeDataListBean2;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.healthmodule.ui.mvp.contact.SleepStaticsContact;
import network.RequestManager;

/**
 * Presenter of the sleep statistics: the sleep per day of a week or a month.
 */
public class SleepStaticsPresenter extends BasePresenter<SleepStaticsContact.ISleepStaticsView> implements SleepStaticsContact.ISleepStaticsPresenter {

    /**
     * The sleep per day from start to end, shifted back 4 hours as the sleep days are (a day's
     * sleep starts at 20:00 the evening before). A month goes to the chart of the days of the
     * month (showWeeklyStats), a week to the Sunday-to-Saturday chart (showMonthlyStats).
     */
    public void getSleepQuality(long start, boolean isMonth, long end) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", start - 14400000L);
        map.put("endTime", end - 14400000L);
        map.put("timeZone", "Asia/Dubai");
        RequestManager.request(new LoadingCallback<SportTimeDataListBean2>((ALBaseActivity) requireActivity(), false, requireActivity().getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<SportTimeDataListBean2> response) {
                if (getRootView() == null) return;
                java.util.List<doh.health.baselib.beans.SportTimeDataBean2> list = response.response == null ? null : response.response.list;
                if (isMonth) {
                    getRootView().showWeeklyStats(list);
                } else {
                    getRootView().showMonthlyStats(list);
                }
            }
        }, RequestManager.getApi().getSleepQuality(map));
    }
}
