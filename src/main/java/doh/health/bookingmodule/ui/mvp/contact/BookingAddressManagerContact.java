/*
 * Declares the booking address manager view: an IBaseView given an address list, told to show an
 * empty state, or handed a message.
 */
package doh.health.bookingmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.AddressBeanList;

public interface BookingAddressManagerContact {
    interface IBookingAddressManagerView extends IBaseView {
        void showAddressList(AddressBeanList data);
        void showEmptyState();
        void showMessage(String message);
    }
}
