/*
 * Declares four view callbacks, daily to yearly, each taking a list of heart rate records for one
 * period. The presenter interface declares nothing beyond IBasePresenter.
 */
package doh.health.healthmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.HeartRateDataBean;
import java.util.List;

/**
 * Contract pairing the view and presenter of the heart rate screen.
 */
public interface HeartRateContact {

    interface IHeartRateView extends IBaseView {

        void showDailyRates(List<HeartRateDataBean> beanList);

        void showWeeklyRates(List<HeartRateDataBean> beanList);

        void showMonthlyRates(List<HeartRateDataBean> beanList);

        void showYearlyRates(List<HeartRateDataBean> list);
    }

    interface IHeartRatePresenter extends IBasePresenter {

    }

}
