/*
 * Drives the booking home screen and the pages it opens inside a Robolectric activity, against a
 * local Backend server started fresh for each test. setUp starts the server on a free port and
 * writes its loopback URL into the host flag before building BookingHost, so requests made while
 * the screens load already reach it; tearDown stops it. The static await and top helpers run
 * queued main-looper work and read the fragment in the host's container, and other test classes in
 * the package reuse them. Each test seeds the catalog first, then navigates by screen path and
 * polls until asynchronous loads reach the views.
 */
package doh.health.bookingmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.manage.MNavigator;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.beans.HomeNotifyBean;
import doh.health.baselib.ui.base.ComingSoonFragment;
import doh.health.bookingmodule.R;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class BookingFragmentTest extends AppTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server and
     * catalog, and data seeded in one test does not carry into another.
     */
    private final Backend backend = new Backend();
    private BookingHost host;

    @Before
    public void setUp() throws Exception {
        // start(0) binds any free port and returns the port it bound; this runs before the
        // activity is built so the host flag is already set when the screens first load.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        host = Robolectric.buildActivity(BookingHost.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls up to 3000 times, idling the main looper and sleeping 10 ms between checks, which
     * gives a condition roughly 30 seconds to hold; network callbacks posted to the main looper
     * only run when it is idled. If the condition is still false after the last try, the final
     * assertTrue fails the test rather than letting it go on.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Idles the main looper first so fragment transactions queued by a navigation call are
     * committed, then returns the fragment now in the host's container, or null if there is none.
     */
    static Fragment top(BookingHost host) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(BookingHost.CONTAINER);
    }

    @Test
    public void homeShowsConfigAndTopListsAndOpensItems() throws Exception {
        // Modules are added with display orders 0 to 3: a gold-position module with two items, the
        // two top lists, and a banner with one item.
        backend.catalog.addModule("Booking", "GoldPosition", 0);
        backend.catalog.addModuleItem("Booking", "GoldPosition", "2024_LabTestBooking", "Lab test", "");
        backend.catalog.addModuleItem("Booking", "GoldPosition", "2024_HpvVaccine", "HPV", "");
        backend.catalog.addModule("Booking", "Top doctors", 1);
        backend.catalog.addModule("Booking", "Top Facilities", 2);
        backend.catalog.addModule("Booking", "Banner", 3);
        backend.catalog.addModuleItem("Booking", "Banner", "2024_BookingBanner", "Banner", "");
        // Twelve doctors are seeded so that the home list, which shows ten, can be told apart from
        // the view-all list, which shows all of them.
        for (int i = 1; i <= 12; i++) backend.catalog.addDoctor(i, "Doctor " + i, "GP");
        backend.catalog.addFacility(7, "Clinic", List.of());

        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/BookingFragment").build().go();
        BookingFragment fragment = (BookingFragment) top(host);
        // Waits until the view exists and both lists are filled; the facility list should then
        // hold exactly the one facility added above.
        await(() -> fragment.getView() != null && fragment.getView().findViewById(R.id.rv_facilities_list) != null
                && ((RecyclerView) fragment.getView().findViewById(R.id.rv_facilities_list)).getAdapter().getItemCount() == 1
                && ((RecyclerView) fragment.getView().findViewById(R.id.rv_doctor_list)).getAdapter().getItemCount() > 0);
        View root = fragment.getView();
        // Only ten of the twelve seeded doctors appear on the home list.
        assertEquals(10, ((RecyclerView) root.findViewById(R.id.rv_doctor_list)).getAdapter().getItemCount());
        // the banner shows its page
        await(() -> root.findViewById(R.id.iv_banner) != null);

        // The second gold-position item leads to a coming-soon page rather than to a booking
        // screen.
        root.findViewById(R.id.tv_lab_test_item_2).performClick();
        await(() -> top(host) instanceof ComingSoonFragment);

        // "view all" shows every top doctor, not only the first ten
        root.findViewById(R.id.tv_top_doctor_view_all).performClick();
        await(() -> top(host) instanceof BookingTopDoctorsFragment);
        BookingTopDoctorsFragment all = (BookingTopDoctorsFragment) top(host);
        // The view-all page loads its own list, so the wait is on its adapter reaching all 12
        // doctors.
        await(() -> all.bookingBinding.doctorsList.getAdapter().getItemCount() == 12);

        root.findViewById(R.id.tv_top_facilities_view_all).performClick();
        await(() -> top(host) instanceof BookingTopFacilityFragment);
        BookingTopFacilityFragment facilities = (BookingTopFacilityFragment) top(host);
        // The first facility row must be laid out before its root view can be clicked; clicking it
        // is expected to open HomeServiceFragment.
        await(() -> facilities.bookingBinding.labList.findViewHolderForAdapterPosition(0) != null);
        facilities.bookingBinding.labList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bk_cl_facility_root).performClick();
        await(() -> top(host) instanceof HomeServiceFragment);
    }

    @Test
    public void theNotificationIconShowsUnreadWhenTheHomePageSaysSo() throws Exception {
        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/BookingFragment").build().go();
        BookingFragment fragment = (BookingFragment) top(host);
        // An existUnread of 1 marks that something is unread; the event is posted only after top
        // has idled the looper and the fragment is on screen.
        HomeNotifyBean newest = new HomeNotifyBean();
        newest.existUnread = 1;
        LiveEventBus.get("EVENT_NEWEST_NOTIFY_RESULT").post(newest); // as the home page posts its result
        ImageView icon = fragment.requireView().findViewById(R.id.iv_notification);
        // Success is judged by the resource id that Robolectric's shadow records for the drawable,
        // since the ImageView itself does not expose which resource it shows.
        await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_notification);
    }
}
