/*
 * Takes the address list's result, stores the chosen address in the shared AppointmentGlobal state
 * and redraws the booking details.
 */
package callbacks;

import android.content.Intent;

import com.ellaria.framework.app.fragment.BaseFragment;

import doh.health.baselib.beans.AddressBean;
import doh.health.bookingmodule.ui.BookingDetailsFragment;
import doh.health.bookingmodule.ui.beans.AppointmentGlobal;

/** The address picked in the address list (keyAddressBean) becomes the booking's address. */
public class AddressResultCallback implements BaseFragment.CallBack {
    private final BookingDetailsFragment fragment;

    public AddressResultCallback(BookingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        // The result code is not read; only a present keyAddressBean extra counts, so a result
        // with no data changes nothing.
        AddressBean address = data == null ? null : data.getParcelableExtra("keyAddressBean");
        if (address == null) return;
        // Stored before the refresh, so the view and the confirm button read the new address.
        AppointmentGlobal.INSTANCE.setAddressBean(address);
        fragment.refreshAddressView();
        fragment.updateConfirmButton();
    }
}
