/*
 * Books a home-service appointment from end to end on the confirm screen. The choices normally
 * made on earlier booking screens are put into the shared AppointmentGlobal singleton. The confirm
 * page then shows totals, lets one test be removed, submits, and refuses a second booking of the
 * same slot. Because those choices live in the singleton, tearDown resets it as well as stopping
 * the Backend; otherwise the next test would start with this test's selection. The stack
 * BookingFragment, HomeServiceFragment, BookingDetailsFragment, ConfirmBookingFragment is built in
 * that order, so the final OK has a booking home to close back to.
 */
package doh.health.bookingmodule.ui;

import static doh.health.bookingmodule.ui.AddressManagementFragmentTest.address;
import static doh.health.bookingmodule.ui.AddressManagementFragmentTest.signIn;
import static doh.health.bookingmodule.ui.BookingDetailsFragmentTest.shown;
import static doh.health.bookingmodule.ui.BookingFragmentTest.await;
import static doh.health.bookingmodule.ui.BookingFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.manage.MNavigator;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import doh.health.baselib.beans.AppointmentsBean;
import doh.health.baselib.beans.BkFacilitiesBean;
import doh.health.baselib.beans.DoctorSlotBean;
import doh.health.baselib.beans.TestOptionBean;
import doh.health.baselib.beans.TestSampleBean;
import doh.health.baselib.beans.UserTBean;
import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.bookingmodule.R;
import doh.health.bookingmodule.ui.beans.AppointmentGlobal;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ConfirmBookingFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @After
    public void tearDown() {
        backend.stop();
        AppointmentGlobal.INSTANCE.reset();
    }

    /**
     * Builds an already-selected test option whose house-call price is a string, so the screen's
     * parsing and two-decimal formatting of totals get tested.
     */
    static TestOptionBean option(String id, String name, String price) {
        TestOptionBean option = new TestOptionBean();
        option.setTestId(id);
        option.setTestName(name);
        option.setHousecallPrice(price);
        option.setSelected(true);
        return option;
    }

    @Test
    public void newPatientBooksWithDocumentsAndTheSlotCannotBeBookedTwice() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signIn(backend, "501234567");
        // the operator's facilities: doctor 1 works at the first, which offers home service, at 09:00
        backend.catalog.load();
        // the choices of the earlier booking screens
        BkFacilitiesBean facility = new BkFacilitiesBean();
        facility.setEntityId(1);
        facility.setName("Corniche Clinic");
        TestSampleBean blood = new TestSampleBean();
        // The prices 100 and 50.5 sum to 150.5, which the screen shows as "150.50"; after CBC is
        // deleted, 50.5 is left and shown as "50.50".
        blood.setDetailList(List.of(option("t1", "CBC", "100"), option("t2", "Lipid", "50.5")));
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar day = new Calendar();
        day.setYear(now.get(java.util.Calendar.YEAR));
        // The booking calendar's month counts from 1, so one is added to java.util.Calendar's
        // month, which counts from 0; the slot day is today.
        day.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        day.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        DoctorSlotBean doctor = new DoctorSlotBean();
        doctor.setDoctorId("1");
        doctor.setDoctorName("Dr A");
        // The first executor listed for the signed-in account is the patient; after booking, its
        // patientId is expected to become positive.
        UserTBean patient = RequestManager.api().getExecutor().blockingFirst().response.getList().get(0);
        File front = File.createTempFile("eid", ".jpg");
        File back = File.createTempFile("eid", ".jpg");
        // Both ID sides get small non-empty temp files, so the patient has a document path for
        // each side.
        Files.write(front.toPath(), new byte[]{1, 2, 3});
        Files.write(back.toPath(), new byte[]{4, 5});
        patient.frontPath = front.getPath();
        patient.backPath = back.getPath();
        BookingHost host = Robolectric.buildActivity(BookingHost.class).setup().get();
        // the booking began on the booking home, at the facility's test choice
        Bundle choice = new Bundle();
        choice.putParcelable("keyFacilitiesBean", facility);
        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/BookingFragment").build().go();
        new MNavigator.FragmentBuilder(host).setBundle(choice).setScreenPath("al://app/booking/HomeServiceFragment").build().go();
        // Opening HomeServiceFragment fills the shared item list; the test waits for that and only
        // then replaces the contents with the blood sample, so the screen's own load cannot
        // overwrite the replacement.
        await(() -> !AppointmentGlobal.INSTANCE.getItemList().isEmpty());
        AppointmentGlobal.INSTANCE.getItemList().clear();
        AppointmentGlobal.INSTANCE.getItemList().add(blood);
        // The address the Backend returns after saving is used as the selection, not the local
        // bean built by address.
        AppointmentGlobal.INSTANCE.setAddressBean(RequestManager.api().addAddress(address("Home")).blockingFirst().response.getItem());
        AppointmentGlobal.INSTANCE.setSelectCalendar(day);
        // 09:00:00 on today's date is the slot the loaded catalog offers for doctor 1, as the
        // comment above notes.
        AppointmentGlobal.INSTANCE.setSelectTime("09:00:00");
        AppointmentGlobal.INSTANCE.setSelectDoctorBean(doctor);
        AppointmentGlobal.INSTANCE.setSelectPatientUser(patient);
        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/BookingDetailsFragment").build().go();

        Bundle args = new Bundle();
        // With keyIsHomeService true, the confirm page shows the home-service flag, and the
        // booking is expected to be stored with mode Home.
        args.putBoolean("keyIsHomeService", true);
        new MNavigator.FragmentBuilder(host).setBundle(args).setScreenPath("al://app/booking/ConfirmBookingFragment").build().go();
        ConfirmBookingFragment confirm = (ConfirmBookingFragment) top(host);
        assertEquals("150.50", confirm.binding.totalPrice.getText().toString());
        assertEquals(View.VISIBLE, confirm.binding.homeServiceFlag.getVisibility());
        RecyclerView tests = confirm.binding.testRecyclerView;
        // Both test rows must be bound before the first row's delete button can be clicked.
        await(() -> tests.findViewHolderForAdapterPosition(1) != null);
        // delete CBC; the last test left can't be deleted
        tests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        await(() -> tests.findViewHolderForAdapterPosition(0) != null && tests.getAdapter().getItemCount() == 1);
        assertEquals("1", confirm.binding.testNum.getText().toString());
        assertEquals("50.50", confirm.binding.totalPrice.getText().toString());
        // With a single test left, its delete button is INVISIBLE rather than GONE, so it still
        // takes up its space in the row.
        assertEquals(View.INVISIBLE, tests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).getVisibility());

        confirm.binding.confirm.performClick();
        // The success dialog's content view appearing marks the booking as accepted.
        await(() -> shown(R.id.tv_confirm_content) != null);
        // the appointment is on the account, for the "My" appointments list, and the patient is now known
        List<AppointmentsBean> booked = RequestManager.api().queryAppointment(null).blockingFirst().response.getItems();
        // Exactly one appointment exists, with the facility's name, the Home mode and only the
        // remaining Lipid test.
        assertEquals(1, booked.size());
        assertEquals("Corniche Clinic", booked.get(0).getEntityName());
        assertEquals("Home", booked.get(0).getServerMode());
        assertEquals("Lipid", booked.get(0).getHousecallTestDetails().get(0).getTestName());
        // A patientId above zero shows that booking registered the executor as a patient of the
        // service.
        assertTrue(RequestManager.api().getExecutor().blockingFirst().response.getList().get(0).patientId > 0);

        // the same slot again: it is taken
        confirm.binding.confirm.performClick();
        // Resubmitting the same doctor, day and time fails, and the failure shows as the
        // bk_appointment_fail toast.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(host.getString(R.string.bk_appointment_fail), ShadowToast.getTextOfLatestToast());

        // OK closes the booking pages back to the booking home, their choices dropped
        shown(R.id.tv_confirm_content).findViewById(R.id.tv_confirm_ok).performClick();
        // OK returns to BookingFragment, which must be shown rather than hidden, and the
        // singleton's facility choice is cleared.
        await(() -> top(host) instanceof BookingFragment);
        assertFalse(top(host).isHidden());
        assertNull(AppointmentGlobal.INSTANCE.getFacilitiesBean());
    }
}
