package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.mymodule.ui.mvp.contact.MyContact

/** The data sync page, which makes no requests of its own. */
class DataSyncPresenter : BasePresenter<MyContact.IDataSyncView>()
