/*
 * Declares the callbacks a presenter uses to hand sleep statistics to the view. The daily method
 * takes SleepDataBean records, while the weekly, monthly and yearly methods take
 * SportTimeDataBean2 records. The presenter interface adds nothing.
 */
package doh.health.healthmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.SleepDataBean;
import doh.health.baselib.beans.SportTimeDataBean2;
import java.util.List;

/**
 * Contract pairing the view and presenter of the sleep statistics.
 */
public interface SleepStaticsContact {

    interface ISleepStaticsView extends IBaseView {

        /**
         * Only this period uses SleepDataBean.
         */
        void showDailyStats(List<SleepDataBean> sleepDataBeans);

        void showWeeklyStats(List<SportTimeDataBean2> sportTimeDataBeans);

        void showMonthlyStats(List<SportTimeDataBean2> sportTimeDataBeans);

        void showYearlyStats(List<SportTimeDataBean2> sportTimeDataBeans);
    }

    interface ISleepStaticsPresenter extends IBasePresenter {

    }

}
