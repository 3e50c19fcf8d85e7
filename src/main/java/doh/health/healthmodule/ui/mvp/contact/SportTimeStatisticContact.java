/*
 * Declares four view callbacks that receive sport records per period. Daily data arrives as
 * SportTimeDataBean, and weekly, monthly and yearly data as SportTimeDataBean2. The presenter
 * interface declares no methods of its own.
 */
package doh.health.healthmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.SportTimeDataBean;
import doh.health.baselib.beans.SportTimeDataBean2;
import java.util.List;

/**
 * Contract pairing the view and presenter of the sport statistics.
 */
public interface SportTimeStatisticContact {

    interface ISportTimeStatisticView extends IBaseView {

        /**
         * The only method here that takes SportTimeDataBean.
         */
        void showDailyStats(List<SportTimeDataBean> sportData);

        void showWeeklyStats(List<SportTimeDataBean2> sportData);

        void showMonthlyStats(List<SportTimeDataBean2> sportData);

        void showYearlyStats(List<SportTimeDataBean2> sportData);
    }

    interface ISportTimeStatisticPresenter extends IBasePresenter {

    }

}
