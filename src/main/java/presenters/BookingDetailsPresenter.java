/*
 * Both requests go through RequestManager.execute with a LoadingCallback on the current activity.
 * Each hands its answer to the booking details view if one is still attached. Nothing is kept in
 * the presenter between calls.
 */
package presenters;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.beans.AddressBeanList;
import doh.health.baselib.beans.BkAppointmentSlots;
import doh.health.baselib.beans.BkFacilitiesBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.bookingmodule.ui.beans.AppointmentGlobal;
import doh.health.bookingmodule.ui.mvp.contact.BookingDetailsContact;
import network.RequestManager;

/** Loads the saved addresses and, for a picked day, the facility's doctors with their free slots. */
public class BookingDetailsPresenter extends BasePresenter<Object> {

    /**
     * The presenter is typed on Object, so the attached view is checked here. Null comes back when
     * no view is attached or when it is not the booking details view, and every success handler
     * tests for that.
     */
    private BookingDetailsContact.IBookingDetailsView view() {
        Object view = getRootView();
        return view instanceof BookingDetailsContact.IBookingDetailsView
                ? (BookingDetailsContact.IBookingDetailsView) view : null;
    }

    public void requestAddressList() {
        RequestManager.execute(new LoadingCallback<AddressBeanList>(requireActivity()) {
            @Override
            public void success(BaseResponse<AddressBeanList> response) {
                if (view() != null) view().showAddressList(response.response);
            }
        }, RequestManager.api().getAddressList(UserStorage.getUserId()));
    }

    /** The facility's doctors with their slots ("HH:mm:ss") on the day (yyyy-MM-dd). */
    public void requestBookingOptions(Calendar calendar) {
        Map<String, Object> params = new HashMap<>();
        // With no facility stored in AppointmentGlobal, the entityId is sent as null instead of
        // being left out of the map.
        BkFacilitiesBean facility = AppointmentGlobal.INSTANCE.getFacilitiesBean();
        params.put("entityId", facility == null ? null : String.valueOf(facility.getEntityId()));
        // Locale.US keeps the digits ASCII, and each number is zero-padded, so month 3 and day 5
        // become "03" and "05".
        params.put("date", String.format(Locale.US, "%04d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay()));
        RequestManager.execute(new LoadingCallback<BkAppointmentSlots>(requireActivity()) {
            @Override
            public void success(BaseResponse<BkAppointmentSlots> response) {
                if (view() != null) view().showBookingOptions(response.response == null ? null : response.response.getItems());
            }
        }, RequestManager.api().getDoctorSlots(params));
    }
}
