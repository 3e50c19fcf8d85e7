/*
 * Declares four view callbacks, one per period from daily to yearly, each taking a list of
 * WalkStepDataBean records. The presenter interface declares no methods beyond IBasePresenter.
 */
package doh.health.healthmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.WalkStepDataBean;
import java.util.List;

/**
 * Contract pairing the view and presenter of the steps statistics.
 */
public interface WalkStepStatisticContact {

    interface IWalkStepStatisticView extends IBaseView {

        void showDailyStats(List<WalkStepDataBean> beanList);

        void showWeeklyStats(List<WalkStepDataBean> beanList);

        void showMonthlyStats(List<WalkStepDataBean> beanList);

        /**
         * Has the same element type as the other three methods.
         */
        void showYearlyStats(List<WalkStepDataBean> list);
    }

    interface IWalkStepStatisticPresenter extends IBasePresenter {

    }

}
