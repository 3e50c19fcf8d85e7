/*
 * addAddress and updateAddress differ only in the API call they build. save sends either one
 * through RequestManager.execute and, on success, gives the returned address list to the view.
 */
package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.beans.AddressBean;
import doh.health.baselib.beans.AddressBeanList;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.bookingmodule.ui.mvp.contact.BookingAddressDetailsContact;
import io.reactivex.rxjava3.core.Observable;
import network.RequestManager;

/** Saves the address form: a new address is added, an edited one updated (the bean carries its profile). */
public class BookingAddressDetailsPresenter extends BasePresenter<Object> {

    public void addAddress(String profileId, AddressBean address) {
        save(RequestManager.api().addAddress(address));
    }

    public void updateAddress(String profileId, String addressId, AddressBean address) {
        save(RequestManager.api().updateAddress(address));
    }

    /**
     * The call is built by the caller, so save only runs it and routes the answer.
     */
    private void save(Observable<BaseResponse<AddressBeanList>> call) {
        RequestManager.execute(new LoadingCallback<AddressBeanList>(requireActivity()) {
            @Override
            public void success(BaseResponse<AddressBeanList> response) {
                // The presenter is typed on Object, so the view is checked against the address
                // details view. It is left alone if it is another type or gone.
                Object view = getRootView();
                if (view instanceof BookingAddressDetailsContact.IBookingAddressDetailsView) {
                    ((BookingAddressDetailsContact.IBookingAddressDetailsView) view).showAddressList(response.response);
                }
            }
        }, call);
    }
}
