package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.mymodule.ui.mvp.contact.MyContact

/** The presenter of the personal profile, which shows what it is given. */
class PersonalProfilePresenter : BasePresenter<MyContact.IPersonalProfileView>()
