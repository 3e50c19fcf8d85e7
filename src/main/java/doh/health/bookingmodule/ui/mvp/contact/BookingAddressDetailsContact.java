/*
 * Declares the booking address details view: an IBaseView that takes an AddressBeanList through
 * either of two methods.
 */
package doh.health.bookingmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.AddressBeanList;

public interface BookingAddressDetailsContact {
    interface IBookingAddressDetailsView extends IBaseView {
        public void refreshAddressList(AddressBeanList addressBeanlist);
        public void showAddressList(AddressBeanList addressBeanlist);
    }
}
