package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.mymodule.ui.mvp.contact.MyContact

/** The presenter of personal information; the edits are saved by the dialogs' callbacks. */
class PersonalInfoPresenter : BasePresenter<MyContact.IPersonalInformationView>()
