/*
 * Runs the report-an-issue flow from the settings screen against a local server seeded with two
 * App issues. It checks that an unverified user sees only the app category. It also checks that
 * backing out with typed text asks first, and that staying keeps the page. Save must be enabled
 * only once an issue is picked. The submitted report must reach the server with its issue id,
 * category and text, and the result dialog must return to the entry page.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import doh.health.mymodule.ui.ReportDetailFragment;
import doh.health.mymodule.ui.ReportIssueFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class ReportDetailFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aPickedIssueWithTextIsSubmittedAndLeavingUnsentTextAsksFirst() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        // Seeds two issues in the App category, with ids 7 and 8. The list below must show both,
        // and its first row is the one with id 7.
        backend.catalog.addIssue("App", 7, "The app closes");
        backend.catalog.addIssue("App", 8, "A page is slow");
        MyTabHost.signIn(backend, "501234567");
        MyTabHost host = MyTabHost.open("al://app/my/SettingsFragment"); // loads the issues
        MyTabHost.idle();
        host.findViewById(R.id.l_report).performClick();
        MyTabHost.idle();
        ReportIssueFragment entry = (ReportIssueFragment) host.top();
        // an unverified user reports only about the app
        assertEquals(View.GONE, entry.requireView().findViewById(R.id.l_identity).getVisibility());
        entry.requireView().findViewById(R.id.l_app).performClick();
        MyTabHost.idle();
        ReportDetailFragment detail = (ReportDetailFragment) host.top();
        View view = detail.requireView();
        View save = view.findViewById(R.id.t_save);
        assertFalse(save.isEnabled());

        ((TextView) view.findViewById(R.id.e_content)).setText("It closes when I open my passes");
        // The action bar's back arrow, pressed with unsent text, opens a leave dialog instead of
        // closing. btn_2 dismisses it, and the detail page stays on top.
        view.findViewById(doh.health.baselib.R.id.actionbar_arrow).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        leave.findViewById(R.id.btn_2).performClick(); // stay
        assertFalse(leave.isShowing());
        assertEquals(detail, host.top());

        RecyclerView issues = view.findViewById(R.id.r_result);
        // The list gets no layout pass by itself here, so it is measured and laid out by hand to
        // create its rows before child 0 is counted and tapped.
        issues.measure(0, 0);
        issues.layout(0, 0, 1000, 2000);
        assertEquals(2, issues.getAdapter().getItemCount());
        issues.getChildAt(0).findViewById(R.id.l_title).performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        // Waits for the result dialog, recognised by its tv_desc view. The report number is 1
        // because this is the first report on this test's new server.
        MyTabHost.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Report 1 received, thank you.", ((TextView) result.findViewById(R.id.tv_desc)).getText().toString());
        // Reports are kept per phone number, and the issue id comes back as the string "7".
        Map<String, Object> report = backend.reports("501234567").get(0);
        assertEquals("7", report.get("issueId"));
        assertEquals("App", report.get("category"));
        assertEquals("It closes when I open my passes", report.get("content"));

        // btn_1 closes the result and pops the detail page, leaving the entry page on top.
        result.findViewById(R.id.btn_1).performClick();
        MyTabHost.idle();
        assertEquals(entry, host.top());
    }
}
