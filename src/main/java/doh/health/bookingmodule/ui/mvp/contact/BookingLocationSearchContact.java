package doh.health.bookingmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.AddressBeanList;

import java.util.List;

public interface BookingLocationSearchContact {
    /**
     * Search results and suggestions arrive as raw Lists, so their element types are not checked.
     */
    interface IBookingLocationSearchView extends IBaseView {
        void showAddressList(AddressBeanList data);
        void showSearchResults(List data);
        void showSuggestions(List data);
    }
}
