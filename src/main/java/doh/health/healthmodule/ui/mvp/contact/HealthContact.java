package doh.health.healthmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.ModuleConfigListBean;
import doh.health.baselib.beans.HealthPageDataBean;

/**
 * Contract pairing the view and presenter of the health dashboard.
 */
public interface HealthContact {

    interface IHealthView extends IBaseView {

        void showModuleConfig(ModuleConfigListBean bean);

        void showPageData(HealthPageDataBean bean);

        void onStepsUploaded();

        void onCaloriesUploaded();

        void onHeartRateUploaded();

        void onHabitCompleted();

        /** A quick water amount was added: the dashboard adds it to what it shows. */
        void showLoading();
    }

    interface IHealthPresenter extends IBasePresenter {

    }

}
