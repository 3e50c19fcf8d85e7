/*
 * Both ids are sent as one map to cancelAppointment through RequestManager.execute, with a loading
 * dialog. refreshItem runs only on success, and only while the view is still attached.
 */
package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.mymodule.ui.mvp.contact.MyContact
import network.RequestManager

/** One appointment: cancels it on the server, then the view marks it cancelled. */
class AppointmentPresenter : BasePresenter<MyContact.IAppointmentItemView>() {

    fun cancelAppointment(alhosnId: String?, appointmentId: String) {
        RequestManager.execute(object : LoadingCallback<Any>(requireActivity(), true, null) {
            override fun success(response: BaseResponse<Any>) {
                rootView?.refreshItem()
            }
        }, RequestManager.getApi().cancelAppointment(mapOf("alhosnId" to alhosnId, "appointmentId" to appointmentId)))
    }
}
