/*
 * Declares the callbacks through which a presenter hands walk-step records to the calories view,
 * one method per period, plus calendar marks and a goal value. The presenter side adds no methods
 * to IBasePresenter.
 */
package doh.health.healthmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.WalkStepDataBean;
import java.util.List;

/**
 * Contract pairing the view and presenter of the calories screen.
 */
public interface CaloriesContact {

    interface ICaloriesView extends IBaseView {

        /**
         * Carries no value, unlike showTarget, which passes the goal as an int.
         */
        void notifyTargetChanged();

        void showDailyStats(List<WalkStepDataBean> beanList);

        void showWeeklyStats(List<WalkStepDataBean> beanList);

        void showMonthlyStats(List<WalkStepDataBean> beanList);

        void showCalendarMarks(List<WalkStepDataBean> list);

        void showTarget(int target);
    }

    interface ICaloriesPresenter extends IBasePresenter {

    }

}
