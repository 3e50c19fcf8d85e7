package doh.health.bookingmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.BkDoctors;
import doh.health.baselib.beans.BkFacilities;
import doh.health.baselib.beans.ModuleConfigListBean;

/**
 * Callbacks for the booking screen; module config, doctors and facilities are each delivered
 * through a separate call.
 */
public interface BookingContact$IBookingView extends IBaseView {
    void showModuleConfig(ModuleConfigListBean data);
    void showDoctors(BkDoctors data);
    void showFacilities(BkFacilities data);
}
