package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.mymodule.ui.mvp.contact.MyContact

/** The health information list, read from the stored issues. */
class HealthInfoPresenter : BasePresenter<MyContact.IHealthInfoView>()
