/*
 * Declares a verification view contract that adds nothing to IBaseView.
 */
package doh.health.bookingmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public interface BookingVerificationContact {
    interface IBookingVerificationView extends IBaseView {
    }
}
