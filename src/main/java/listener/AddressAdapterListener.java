/*
 * Routes the address list's row actions either to the screen's presenter or, when the screen was
 * opened to pick an address, back to the screen that opened it. Only the fragment is stored, and
 * presenter() asks it for its presenter on every call, so each action works on whatever presenter
 * the fragment holds at that moment.
 */
package listener;

import android.os.Bundle;

import doh.health.baselib.beans.AddressBean;
import doh.health.bookingmodule.ui.BookingLocationAddressManagementFragment;
import doh.health.bookingmodule.ui.adapter.BookingLabLocationAddressManagementAdapter;
import presenter.BookingAddressManagerPresenter;

/**
 * The address list's actions: delete and set default go to the server; in select mode a tapped
 * address goes back to the booking details (result "100", keyAddressBean).
 */
public class AddressAdapterListener implements BookingLabLocationAddressManagementAdapter.OnAddressManagerListener {
    private final BookingLocationAddressManagementFragment fragment;

    public AddressAdapterListener(BookingLocationAddressManagementFragment fragment) {
        this.fragment = fragment;
    }

    private BookingAddressManagerPresenter presenter() {
        return fragment.presenterOf();
    }

    @Override
    public void onAddressSelect(AddressBean bean) {
        // Outside select mode a tap does nothing here; a result is only posted when the screen was
        // opened to choose an address.
        if (!fragment.getSelectBack()) return;
        Bundle result = new Bundle();
        result.putParcelable("keyAddressBean", bean);
        // The result is set on the parent fragment manager under key "100" before this screen is
        // popped, so a listener registered for that key on that manager receives the bean.
        fragment.getParentFragmentManager().setFragmentResult("100", result);
        fragment.getMFragmentManager().backupFragment(fragment);
    }

    @Override
    public void onAddressUpdate(AddressBean bean) {
        presenter().setDefault(bean);
    }

    @Override
    public void onAddressDelete(String addressId) {
        presenter().deleteAddress(addressId);
    }
}
