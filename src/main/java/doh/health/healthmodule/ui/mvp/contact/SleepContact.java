package doh.health.healthmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.SleepDataBean;
import doh.health.baselib.beans.SportTimeDataBean2;
import java.util.List;

/**
 * Contract pairing the view and presenter of the sleep log.
 */
public interface SleepContact {

    interface ISleepView extends IBaseView {

        void showWeeklySleep(List<SportTimeDataBean2> weeklySleepInfo);

        void showDailySleep(List<SleepDataBean> dailySleepInfo);

        void showSleepDetail(SleepDataBean dataBean);

        /** The record at this position was deleted. */
        void showSleepScore(int editPosition);

        void showSleepRange(int editPosition, long beginTime, long endTime);
    }

    interface ISleepPresenter extends IBasePresenter {

    }

}
