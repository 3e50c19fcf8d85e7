/*
 * Declares the location search view; results arrive as a raw List together with the input string.
 */
package doh.health.bookingmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import java.util.List;

public interface BookingMapLocationSearchContact {
    interface IBookingMapLocationSearchView extends IBaseView {
        void showLocationResults(String input, List data);
    }
}
