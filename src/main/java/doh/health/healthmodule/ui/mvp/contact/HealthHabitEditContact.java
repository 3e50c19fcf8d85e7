package doh.health.healthmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Contract pairing the view and presenter of the habit editor.
 */
public interface HealthHabitEditContact {

    interface IHealthHabitEditView extends IBaseView {

        void saveSuccess();
    }

    interface IHealthHabitEditPresenter extends IBasePresenter {

    }

}
