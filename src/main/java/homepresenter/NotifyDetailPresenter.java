package homepresenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.homemodule.mvp.contact.NotifyDetailContact;

/**
 * The presenter of the notification detail page; the page sends its request itself.
 */
public class NotifyDetailPresenter extends BasePresenter<NotifyDetailContact.INotifyDetailView> {
}
