package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.healthmodule.ui.mvp.contact.SleepContact;

/**
 * Presenter of the sleep log (its requests are sent by SleepFragment).
 */
public class SleepPresenter extends BasePresenter<SleepContact.ISleepView> implements SleepContact.ISleepPresenter {
}
