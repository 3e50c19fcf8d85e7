package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.mymodule.ui.mvp.contact.MyContact;

/** Presenter of the data-sync and device screens; they make no requests of their own. */
public class DataSyncPresenter2 extends BasePresenter<MyContact.IDevicesManagementView> {
}
