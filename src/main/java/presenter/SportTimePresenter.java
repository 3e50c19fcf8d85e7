package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.healthmodule.ui.mvp.contact.SportTimeContact;

/**
 * Presenter of the sport log (its requests are sent by SportTimeFragment).
 */
public class SportTimePresenter extends BasePresenter<SportTimeContact.ISportTimeView> implements SportTimeContact.ISportTimePresenter {
}
