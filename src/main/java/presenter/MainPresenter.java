package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.shield.mvp.main.contact.MainContact;

/** Presenter of the main screen; its requests are sent by the screen with their callbacks. */
public class MainPresenter extends BasePresenter<MainContact.IMainView> {
}
