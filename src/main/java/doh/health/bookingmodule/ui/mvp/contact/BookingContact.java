/*
 * Declares the booking view: an IBaseView handed three separate results (module configuration,
 * doctors and facilities), each through its own method, with no order among them set here.
 */
package doh.health.bookingmodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.BkDoctors;
import doh.health.baselib.beans.BkFacilities;
import doh.health.baselib.beans.ModuleConfigListBean;

public interface BookingContact {
    interface IBookingView extends IBaseView {
        void showModuleConfig(ModuleConfigListBean data);
        void showDoctors(BkDoctors data);
        void showFacilities(BkFacilities data);
    }
}
