/*
 * Walks the booking details screen against a local backend seeded with a user, a patient, two
 * addresses and a facility with doctor slots today. The helpers find views by type, read fields of
 * the calendar's BaseView by reflection, and tap today's cell at its computed centre. The first
 * test picks a slot, changes the address and picks a patient, checking that confirm is enabled
 * only once all are set and leads to ConfirmBookingFragment. The second checks that a day without
 * slots gives a toast and no slot dialog. AppointmentGlobal is a shared singleton, so it is reset
 * after each test.
 */
package doh.health.bookingmodule.ui;

import static doh.health.bookingmodule.ui.AddressManagementFragmentTest.address;
import static doh.health.bookingmodule.ui.AddressManagementFragmentTest.signIn;
import static doh.health.bookingmodule.ui.BookingFragmentTest.await;
import static doh.health.bookingmodule.ui.BookingFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.manage.MNavigator;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import doh.health.baselib.beans.BkFacilitiesBean;
import doh.health.baselib.ui.calendarview.BaseMonthView;
import doh.health.baselib.ui.calendarview.BaseView;
import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.baselib.ui.calendarview.CalendarViewDelegate;
import doh.health.bookingmodule.R;
import doh.health.bookingmodule.ui.beans.AppointmentGlobal;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class BookingDetailsFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @After
    public void tearDown() {
        backend.stop();
        // The singleton outlives the test, so without this reset a facility or selection would
        // carry into the next test.
        AppointmentGlobal.INSTANCE.reset();
    }

    /**
     * Formats today as year-month-day with Locale.US, which keeps the digits ASCII. MONTH is
     * zero-based, hence the +1, so day 5 of the third month ends in "-03-05".
     */
    static String today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        return String.format(Locale.US, "%04d-%02d-%02d", c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /**
     * Searches depth first, the root included, and returns the first view in child order that is
     * an instance of type, or null if none is.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * getDeclaredField does not search superclasses, so the field is looked up on BaseView, where
     * it is declared, rather than on the month view's own class.
     */
    static Field field(String name) throws Exception {
        Field f = BaseView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Taps today's cell of the month shown, as a finger would. */
    @SuppressWarnings("unchecked")
    static void tapToday(View calendar) throws Exception {
        // The month grid is the first BaseMonthView found under the calendar view.
        BaseMonthView month = find(calendar, BaseMonthView.class);
        // mItems holds the days drawn in the grid, seven to a row, as the column arithmetic below
        // assumes.
        List<Calendar> days = (List<Calendar>) field("mItems").get(month);
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar today = new Calendar();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        // Looked up by indexOf with a Calendar that holds only year, month and day.
        int i = days.indexOf(today);
        CalendarViewDelegate delegate = (CalendarViewDelegate) field("mDelegate").get(month);
        // The column is i % 7 and the row is i / 7, and adding 0.5 aims at the middle of the cell.
        // For example, i = 9 with 100 px cells and 20 px left padding gives x = 20 + 2.5 × 100 =
        // 270 and y = 1.5 cell heights.
        float x = delegate.getCalendarPaddingLeft() + (i % 7 + 0.5f) * (int) field("mItemWidth").get(month);
        float y = (i / 7 + 0.5f) * (int) field("mItemHeight").get(month);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, read as a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the tasks the tap posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getShownDialogs can include dialogs already dismissed, so only showing ones are checked. The
     * first one holding viewId is returned, or null.
     */
    static Dialog shown(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(viewId) != null) return d;
        return null;
    }

    @Test
    public void addressDaySlotAndPatientEnableConfirm() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signIn(backend, "501234567");
        // Registering a patient for the signed-in phone gives ChoosePatientFragment a row to pick.
        backend.registerPatient("501234567");
        RequestManager.api().addAddress(address("Home")).blockingFirst();
        RequestManager.api().addAddress(address("Office")).blockingFirst();
        // Entity 7 matches the facility bean placed in AppointmentGlobal below, which the screen
        // reads.
        backend.catalog.addFacility(7, "Clinic", List.of());
        // Dr A has 09:00 and 10:00 today and Dr B has only 10:00. That gives two distinct times,
        // with one doctor at 09:00 and two at 10:00.
        backend.catalog.addDoctorSlots(7, 1, "Dr A", today(), "09:00:00", "10:00:00");
        backend.catalog.addDoctorSlots(7, 2, "Dr B", today(), "10:00:00");
        BkFacilitiesBean facility = new BkFacilitiesBean();
        facility.setEntityId(7);
        AppointmentGlobal.INSTANCE.setFacilitiesBean(facility);
        BookingHost host = Robolectric.buildActivity(BookingHost.class).setup().get();

        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/BookingDetailsFragment").build().go();
        BookingDetailsFragment details = (BookingDetailsFragment) top(host);
        // the default (first) address is taken and the calendar opens
        await(() -> AppointmentGlobal.INSTANCE.getAddressBean() != null);
        assertEquals(View.VISIBLE, details.binding.calendarSelectView.getVisibility());
        // Nothing has been chosen yet, so confirm starts off.
        assertFalse(details.binding.confirmText.isEnabled());

        tapToday(details.binding.calendarSelectView);
        await(() -> shown(R.id.tv_slot_date) != null);
        Dialog slots = shown(R.id.tv_slot_date);
        RecyclerView times = slots.findViewById(R.id.rv_slot_time);
        RecyclerView doctorsAtTime = slots.findViewById(R.id.rv_slot_doctor_hor);
        // Two times, and the doctor row first shows the single doctor for the first time, 09:00.
        assertEquals(2, times.getAdapter().getItemCount());
        assertEquals(1, doctorsAtTime.getAdapter().getItemCount());
        // 10:00 is free with both doctors
        // the dialog's window is not laid out here: the row is bound as the list would bind it
        RecyclerView.Adapter adapter = times.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(times, 0);
        // Position 1 is 10:00, the second time.
        adapter.bindViewHolder(row, 1);
        // Picking 10:00 refreshes the doctor row to the two doctors free at that time.
        row.itemView.findViewById(R.id.tv_time).performClick();
        assertEquals(2, doctorsAtTime.getAdapter().getItemCount());
        slots.findViewById(R.id.tv_slot_confirm).performClick();
        // No doctor was tapped, so Dr A, listed first for 10:00, becomes the chosen doctor.
        assertEquals("10:00:00", AppointmentGlobal.INSTANCE.getSelectTime());
        assertEquals("Dr A", AppointmentGlobal.INSTANCE.getSelectDoctorBean().getDoctorName());
        assertEquals(View.VISIBLE, details.binding.doctorUserLayout.getVisibility());
        // Still off, because no patient has been chosen.
        assertFalse(details.binding.confirmText.isEnabled());

        // another address, picked in the address list
        details.binding.addressLayout.performClick();
        await(() -> top(host) instanceof BookingLocationAddressManagementFragment);
        RecyclerView addresses = ((BookingLocationAddressManagementFragment) top(host)).binding.addressList;
        await(() -> addresses.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is Office, the second address added.
        addresses.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> top(host) == details);
        // "Tower Office" is the building that address("Office") set.
        assertEquals("Tower Office", AppointmentGlobal.INSTANCE.getAddressBean().getBuildingName());

        details.binding.choosePatientLayout.performClick();
        await(() -> top(host) instanceof ChoosePatientFragment);
        ChoosePatientFragment patients = (ChoosePatientFragment) top(host);
        RecyclerView list = patients.getView().findViewById(R.id.rlv_patient);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Tapping ll_content selects the first patient, and tv_confirm then returns to the details
        // screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
        patients.getView().findViewById(R.id.tv_confirm).performClick();
        await(() -> top(host) == details);
        assertEquals(View.VISIBLE, details.binding.patientUserLayout.getVisibility());
        // Address, time, doctor and patient are now all set, so confirm is enabled.
        assertTrue(details.binding.confirmText.isEnabled());

        details.binding.confirmText.performClick();
        await(() -> top(host) instanceof ConfirmBookingFragment);
    }

    @Test
    public void aDayWithoutSlotsShowsItsToast() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signIn(backend, "501234567");
        // One address is enough for the screen to take a default and open the calendar.
        RequestManager.api().addAddress(address("Home")).blockingFirst();
        BkFacilitiesBean facility = new BkFacilitiesBean();
        facility.setEntityId(7);
        AppointmentGlobal.INSTANCE.setFacilitiesBean(facility);
        BookingHost host = Robolectric.buildActivity(BookingHost.class).setup().get();
        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/BookingDetailsFragment").build().go();
        BookingDetailsFragment details = (BookingDetailsFragment) top(host);
        await(() -> AppointmentGlobal.INSTANCE.getAddressBean() != null);

        tapToday(details.binding.calendarSelectView);
        // The toast is shown through the main looper, so the test polls until one exists.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(host.getString(R.string.bk_this_day_empty), ShadowToast.getTextOfLatestToast());
        // The slot dialog is identified by tv_slot_date, and none is showing.
        assertTrue(shown(R.id.tv_slot_date) == null);
    }
}
