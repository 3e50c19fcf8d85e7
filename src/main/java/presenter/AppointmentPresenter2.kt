package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.mymodule.ui.mvp.contact.MyContact

/** The appointment list; its query is sent by the screen with a [LoadingRequestCallback]. */
class AppointmentPresenter2 : BasePresenter<MyContact.IAppointmentView>()
