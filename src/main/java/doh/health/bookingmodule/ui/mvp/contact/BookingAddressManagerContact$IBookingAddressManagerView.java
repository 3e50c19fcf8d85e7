package doh.health.bookingmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.AddressBeanList;

/**
 * Callbacks for the address manager screen: an address list, an empty state, or a message.
 */
public interface BookingAddressManagerContact$IBookingAddressManagerView extends IBaseView {
    void showAddressList(AddressBeanList data);
    void showEmptyState();
    void showMessage(String message);
}
