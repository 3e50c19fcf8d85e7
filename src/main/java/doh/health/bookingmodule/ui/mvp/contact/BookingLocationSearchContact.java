/*
 * Declares the view side of the location search screen as three separate callbacks. One receives
 * saved addresses as an AddressBeanList, one receives results as plain strings, and one receives
 * suggestions as CommonMapData entries.
 */
package doh.health.bookingmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.AddressBeanList;
import doh.health.baselib.beans.CommonMapData;

import java.util.List;

public interface BookingLocationSearchContact {
    /**
     * Search results and suggestions arrive as lists of places.
     */
    interface IBookingLocationSearchView extends IBaseView {
        void showAddressList(AddressBeanList data);
        void showSearchResults(List<String> data);
        void showSuggestions(List<CommonMapData> data);
    }
}
