/*
 * Declares the doctors view: an IBaseView that takes a BkDoctors result to show.
 */
package doh.health.bookingmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.BkDoctors;

public interface BookingDoctorsContact {
    interface IBookingDoctorsView extends IBaseView {
        void showDoctors(BkDoctors data);
    }
}
