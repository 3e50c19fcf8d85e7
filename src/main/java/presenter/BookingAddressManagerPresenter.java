/*
 * Each method sends one request through RequestManager.execute. view() looks up the attached view
 * on each use and gives null when it is missing or of another type, so the success step is skipped
 * then. setDefault goes through updateAddress and then calls loadAddresses, a second request, so
 * the list shows the server's new default.
 */
package presenter;

import java.util.HashMap;
import java.util.Map;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.beans.AddressBean;
import doh.health.baselib.beans.AddressBeanList;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.storage.UserStorage;
import doh.health.bookingmodule.ui.mvp.contact.BookingAddressManagerContact;
import network.RequestManager;

/** Loads, deletes and sets the default of the saved addresses for the address list. */
public class BookingAddressManagerPresenter extends BasePresenter<Object> {

    /**
     * The check is repeated at each call, since the presenter is typed on Object and the view can
     * detach between requests.
     */
    private BookingAddressManagerContact.IBookingAddressManagerView view() {
        Object view = getRootView();
        return view instanceof BookingAddressManagerContact.IBookingAddressManagerView
                ? (BookingAddressManagerContact.IBookingAddressManagerView) view : null;
    }

    public void loadAddresses() {
        // The list is loaded for the user id stored in UserStorage.
        RequestManager.execute(new LoadingCallback<AddressBeanList>(requireActivity()) {
            @Override
            public void success(BaseResponse<AddressBeanList> response) {
                if (view() != null) view().showAddressList(response.response);
            }
        }, RequestManager.api().getAddressList(UserStorage.getUserId()));
    }

    /** Deletes the address; the list then drops it (showMessage gets its id). */
    public void deleteAddress(final String addressId) {
        // The server is sent only the address id, under the key addressId.
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        RequestManager.execute(new LoadingCallback<Object>(requireActivity()) {
            @Override
            public void success(BaseResponse<Object> response) {
                if (view() != null) view().showMessage(addressId);
            }
        }, RequestManager.api().deleteAddress(params));
    }

    /** Saves the address as the default one and reloads the list. */
    public void setDefault(AddressBean address) {
        // The list body of this answer is not used; the list shown comes from the reload.
        RequestManager.execute(new LoadingCallback<AddressBeanList>(requireActivity()) {
            @Override
            public void success(BaseResponse<AddressBeanList> response) {
                loadAddresses();
            }
        }, RequestManager.api().updateAddress(address));
    }
}
