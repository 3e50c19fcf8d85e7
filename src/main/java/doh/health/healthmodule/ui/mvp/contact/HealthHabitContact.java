package doh.health.healthmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.HealthHabitDataBean;
import java.util.ArrayList;

/**
 * Contract pairing the view and presenter of the habits list.
 */
public interface HealthHabitContact {

    interface IHealthHabitView extends IBaseView {

        void showHabits(ArrayList<HealthHabitDataBean> list);

        /** The tapped habit was ticked. */
        void showError();

        /** The tapped habit was unticked. */
        void showEmpty();
    }

    interface IHealthHabitPresenter extends IBasePresenter {

    }

}
