package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.healthmodule.ui.mvp.contact.HealthHabitEditContact;

/**
 * Presenter of the habit editor (its save request is sent by HealthHabitEditFragment).
 */
public class HealthHabitEditPresenter extends BasePresenter<HealthHabitEditContact.IHealthHabitEditView> implements HealthHabitEditContact.IHealthHabitEditPresenter {
}
