/*
 * Drives the home-service lab test choice screen under Robolectric against a local backend that
 * serves one facility with three tests in two sample groups. openTests points the app at the
 * backend, opens the facility list, taps the first facility and waits until the test choice
 * fragment is on top with its lists filled. Each test starts from that state. The tests then check
 * how choosing a test changes the total and count, how search filters the groups, the verify
 * dialog after confirm, and closing the chosen-tests panel. The backend is stopped after every
 * test.
 */
package doh.health.bookingmodule.ui;

import static doh.health.bookingmodule.ui.BookingFragmentTest.await;
import static doh.health.bookingmodule.ui.BookingFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.manage.MNavigator;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import doh.health.baselib.R;
import doh.health.baselib.storage.UserStorage;
import doh.health.bookingmodule.ui.view.LabTestOptionView;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeServiceFragmentTest extends AppTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend and catalog.
     */
    private final Backend backend = new Backend();

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds one catalog entry from an id, a display name and a home-call price given as text; for
     * example, test("t2", "Lipid", "50.5") is the second test of the Blood group.
     */
    static Map<String, Object> test(String id, String name, String price) {
        return Map.of("testId", id, "testName", name, "housecallPrice", price);
    }

    /** Opens the test choice of a facility from the facility list, as the app does. */
    private HomeServiceFragment openTests() throws Exception {
        // start(0) returns the port the backend listens on, and it goes into the host URL. The
        // flag is set before the host activity is built so that its requests reach this backend.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        backend.catalog.addFacility(7, "Clinic", List.of(
                Map.of("sampleType", "Blood", "detailList", List.of(test("t1", "CBC", "100"), test("t2", "Lipid", "50.5"))),
                Map.of("sampleType", "Urine", "detailList", List.of(test("t3", "Urinalysis", "30")))));
        BookingHost host = Robolectric.buildActivity(BookingHost.class).setup().get();

        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/BookingFacilitiesLocation").build().go();
        BookingFacilitiesLocationFragment list = (BookingFacilitiesLocationFragment) top(host);
        // Loading is asynchronous, so the test polls until the first facility row is bound before
        // it taps the row's pay info area.
        await(() -> list.bookingBinding.labList.findViewHolderForAdapterPosition(0) != null);
        list.bookingBinding.labList.findViewHolderForAdapterPosition(0).itemView
                .findViewById(doh.health.bookingmodule.R.id.ll_pay_info_root_first).performClick();

        // Navigation to the test choice also happens later, so the test waits for it before
        // casting the top fragment.
        await(() -> top(host) instanceof HomeServiceFragment);
        HomeServiceFragment tests = (HomeServiceFragment) top(host);
        // the lists end with a footer row
        await(() -> tests.binding.sampleList.getAdapter().getItemCount() == 3);
        RecyclerView options = tests.binding.optionList;
        // Position 1 is the row every test clicks, so the test waits until that row has a bound
        // view holder.
        await(() -> options.findViewHolderForAdapterPosition(1) != null);
        return tests;
    }

    @Test
    public void facilityLabelOpensTestChoiceWithTotalsSearchAndVerify() throws Exception {
        HomeServiceFragment tests = openTests();
        RecyclerView options = tests.binding.optionList;
        // No test is chosen yet, so confirm starts disabled.
        assertFalse(tests.binding.confirm.isEnabled());

        // The row at position 1 carries the price "50.5". The total is shown with two decimals as
        // "50.50", and the count reads 1.
        options.findViewHolderForAdapterPosition(1).itemView.findViewById(doh.health.bookingmodule.R.id.rl_content).performClick();
        assertEquals("50.50", tests.binding.totalPrice.getText().toString());
        assertEquals("1", tests.binding.testNum.getText().toString());

        // "Urin" matches only the Urine group, which leaves that group plus the footer (2 rows).
        // Clearing the search restores both groups and the footer (3 rows).
        tests.binding.searchEdit.setText("Urin");
        assertEquals(2, tests.binding.sampleList.getAdapter().getItemCount());
        tests.binding.searchEdit.setText("");
        assertEquals(3, tests.binding.sampleList.getAdapter().getItemCount());

        // The token is saved just before confirm is pressed; the dialog that then shows must have
        // its t_uae view visible.
        UserStorage.saveToken("token");
        tests.binding.confirm.performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        assertTrue(verify.isShowing());
        assertTrue(verify.findViewById(R.id.t_uae).getVisibility() == View.VISIBLE);
    }

    @Test
    public void closeMarkClosesChosenTestsPanel() throws Exception {
        HomeServiceFragment tests = openTests();
        tests.binding.optionList.findViewHolderForAdapterPosition(1).itemView.findViewById(doh.health.bookingmodule.R.id.rl_content).performClick();
        // Tapping the total bar opens the panel of chosen tests. Idling the main looper for 250 ms
        // lets the panel finish opening before isShow is read.
        tests.binding.totalData.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        LabTestOptionView panel = tests.binding.labTestView;
        assertTrue(panel.isShow());

        touch(panel.findViewById(doh.health.bookingmodule.R.id.iv_close_dialog));
        // Closing also takes time, so the looper is advanced again. Once closed, the panel is
        // INVISIBLE rather than GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertFalse(panel.isShow());
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }
}
