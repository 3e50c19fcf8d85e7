/*
 * Declares the view callbacks a booking details screen uses to receive a nullable address list and
 * nullable doctor slot options.
 */
package doh.health.bookingmodule.ui.mvp.contact

import com.ellaria.framework.app.mvp.IBaseView
import doh.health.baselib.beans.AddressBeanList
import doh.health.baselib.beans.DoctorSlotBean

interface BookingDetailsContact {
    interface IBookingDetailsView : IBaseView {
        fun showAddressList(addressList: AddressBeanList?)
        fun showBookingOptions(options: List<DoctorSlotBean>?)
    }
}
