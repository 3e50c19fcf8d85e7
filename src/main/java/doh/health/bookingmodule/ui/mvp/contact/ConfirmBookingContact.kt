/*
 * View callbacks that report whether a booking succeeded or failed.
 */
package doh.health.bookingmodule.ui.mvp.contact

import com.ellaria.framework.app.mvp.IBaseView

interface ConfirmBookingContact {
    interface IConfirmBookingView : IBaseView {
        fun showBookingSuccess()
        fun showBookingError()
    }
}
