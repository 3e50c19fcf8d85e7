/*
 * Runs a health info report end to end against a stub backend. The backend is seeded with issue 3
 * in the Health category and a multiple-choice sub-issue, Symptoms, offering Cough and Fever. The
 * test signs in, opens the settings page to load the issues, then opens the health info list and
 * the first row's form. It picks Cough, checks that leaving asks first, types free text and saves.
 * It then checks the report the backend stored and that closing the result returns to the list.
 * Unlike the other tests here, this one starts the backend inside the test; only stopping it is
 * shared.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.manage.MNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import ai.security.rootbeer.NavigationHelper;
import doh.health.mymodule.ui.HealthInfoFragment;
import doh.health.mymodule.ui.HealthInfoSubFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class HealthInfoSubFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * A RecyclerView creates child rows only when laid out. Measuring with spec 0 (unspecified)
     * and laying out at 1000x2000 makes its first rows exist, so getChildAt(0) finds one.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void aRowOpensItsFormAndTheChoiceAndTextReachTheServer() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        backend.catalog.addIssue("Health", 3, "My symptoms");
        backend.catalog.addSubIssue("Health", 3, "Symptoms", "multiple", "Cough", "Fever");
        MyTabHost.signIn(backend, "501234567");
        MyTabHost host = MyTabHost.open("al://app/my/SettingsFragment"); // loads the issues
        MyTabHost.idle();
        NavigationHelper.navigate(new MNavigator.FragmentBuilder(host), 2, "al://app/my/HealthInfoFragment", null);
        MyTabHost.idle();
        HealthInfoFragment list = (HealthInfoFragment) host.top();
        laidOut(list.requireView().findViewById(R.id.r_result)).getChildAt(0).findViewById(R.id.l_health_info).performClick();
        MyTabHost.idle();
        HealthInfoSubFragment form = (HealthInfoSubFragment) host.top();

        RecyclerView questions = laidOut(form.requireView().findViewById(R.id.r_result));
        questions.getChildAt(0).findViewById(R.id.l_health_info_sub_1).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // Done stays disabled until an option is picked.
        assertFalse(choose.findViewById(R.id.tv_done).isEnabled());
        laidOut(choose.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        choose.findViewById(R.id.tv_done).performClick();
        MyTabHost.idle();
        // The picked option is written back into the question's row.
        assertEquals("Cough", ((TextView) questions.getChildAt(0).findViewById(R.id.t_health_info_sub_cate)).getText().toString());

        // leaving with a choice made asks first
        form.requireView().findViewById(doh.health.baselib.R.id.actionbar_arrow).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        // btn_2 of the leave prompt cancels leaving, so the form stays on top.
        leave.findViewById(R.id.btn_2).performClick();
        assertEquals(form, host.top());

        ((TextView) form.requireView().findViewById(R.id.e_content)).setText("Since Monday");
        form.requireView().findViewById(R.id.t_save).performClick();
        // The result dialog, recognised by its description view, appears only once the save has
        // been answered.
        MyTabHost.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc) != null);
        Map<String, Object> report = backend.reports("501234567").get(0);
        assertEquals("3", report.get("issueId"));
        assertEquals("Health", report.get("category"));
        // The issue id goes as the string "3". The content joins the sub-issue name and the choice
        // as "Symptoms: Cough", then the typed text after a newline.
        assertEquals("Symptoms: Cough\nSince Monday", report.get("content"));
        // btn_1 closes the result and returns to the list page it was opened from.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_1).performClick();
        MyTabHost.idle();
        assertEquals(list, host.top());
    }
}
