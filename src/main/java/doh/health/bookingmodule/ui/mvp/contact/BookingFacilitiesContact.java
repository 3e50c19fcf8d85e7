/*
 * Declares the facilities view: an IBaseView that takes a BkFacilities result to show.
 */
package doh.health.bookingmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.BkFacilities;

public interface BookingFacilitiesContact {
    interface IBookingFacilitiesView extends IBaseView {
        void showFacilities(BkFacilities data);
    }
}
