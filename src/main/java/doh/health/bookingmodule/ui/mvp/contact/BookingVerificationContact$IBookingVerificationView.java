package doh.health.bookingmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Marker contract that adds no callbacks beyond those of IBaseView.
 */
public interface BookingVerificationContact$IBookingVerificationView extends IBaseView {
}
