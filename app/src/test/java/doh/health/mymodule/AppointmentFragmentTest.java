/*
 * Tests the appointment list: tabs, keyword search, the filter dialog, and opening a row's detail.
 * openList and rows are also used by AppointmentItemFragmentTest. openList seeds three
 * appointments for one patient and waits until all are listed. Tab 0 shows all three, tab 1 the
 * two approved ones and tab 2 the cancelled one. The test checks the row counts after each
 * narrowing step and after each reset.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import doh.health.baselib.search.SearchActivity;
import doh.health.baselib.storage.UserStorage;
import doh.health.mymodule.ui.AppointmentItemFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class AppointmentFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    /** Signs in an account with three appointments (one cancelled) and opens its list. */
    static MyTabHost openList(Backend backend) throws Exception {
        // The context holder and host URL are set before sign-in so every request reaches this
        // backend.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        MyTabHost.signIn(backend, "501234567");
        // The patient id "784-1" is also the key AppointmentItemFragmentTest uses to query
        // statuses.
        UserStorage.savePatientId("784-1", "u1", "P1");
        // The int before the status is the label type the filter dialog works on: two appointments
        // have type 1 and one has type 0.
        backend.addAppointment("501234567", "North Clinic", "Dr Amal", "2026-03-05", "09:30:00", 0, "APPROVED", "Blood test");
        backend.addAppointment("501234567", "South Lab", "Dr Omar", "2026-04-10", "15:00:00", 1, "APPROVED", "Vitamin D");
        backend.addAppointment("501234567", "North Clinic", "Dr Sami", "2026-02-01", "10:00:00", 1, "CANCEL", "Iron");
        MyTabHost host = MyTabHost.open("al://app/my/AppointmentFragment");
        // The list loads asynchronously; every count check below assumes all three rows are
        // present.
        MyTabHost.await(() -> rows(host) == 3);
        return host;
    }

    /**
     * This counts adapter items, not laid-out children, so it works without a layout pass.
     */
    static int rows(MyTabHost host) {
        return ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /**
     * The tab strip is the tab layout's first child, and its children are the tabs in order.
     */
    private static void tab(MyTabHost host, int position) {
        ((ViewGroup) ((ViewGroup) host.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(position).performClick();
    }

    @Test
    public void tabsSearchAndFilterNarrowTheListAndARowOpensItsDetail() throws Exception {
        MyTabHost host = openList(backend);
        tab(host, 1);
        assertEquals(2, rows(host));
        tab(host, 2);
        assertEquals(1, rows(host));
        tab(host, 0);

        // the search page hands its keyword back
        host.findViewById(R.id.ll_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // The search result "South" matches only South Lab, leaving one row.
        shadowOf(host).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra(SearchActivity.KEY_SEARCH_TEXT, "South"));
        MyTabHost.idle();
        assertEquals(1, rows(host));
        ((TextView) host.findViewById(R.id.edt_search_service)).setText("Nowhere");
        // Text that matches nothing empties the list and shows the empty layout.
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_empty).getVisibility());
        host.findViewById(R.id.img_edit_delete).performClick();
        // The clear icon drops the search text and brings back all three rows.
        assertEquals(3, rows(host));

        // the dialog's first label is the list's label type 1
        host.findViewById(R.id.img_sai).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tv_filter_label_0).performClick();
        filter.findViewById(R.id.tv_filter_done).performClick();
        // Worked example: label 0 selects type 1, which keeps South Lab and the cancelled Iron
        // appointment, so two rows.
        assertEquals(2, rows(host));
        // The filter icon stays selected while a filter is applied.
        assertTrue(host.findViewById(R.id.img_sai).isSelected());

        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The assertion below expects the first row to be South Lab, the appointment with the
        // latest date.
        list.getChildAt(0).findViewById(R.id.rl_content).performClick();
        MyTabHost.idle();
        AppointmentItemFragment detail = (AppointmentItemFragment) host.top();
        assertEquals("South Lab", ((TextView) detail.requireView().findViewById(R.id.tv_facility_name)).getText().toString());
    }
}
