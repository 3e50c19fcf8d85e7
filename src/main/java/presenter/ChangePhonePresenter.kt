package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.mymodule.ui.mvp.contact.MyContact

/** The presenter of a screen that loads nothing itself; its flows run in other screens. */
class ChangePhonePresenter : BasePresenter<MyContact.IChangePhoneSuccessView>()
