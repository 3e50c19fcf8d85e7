/*
 * Checks the home page's Daily Progress and Top doctors cards. Before each test, both modules are
 * registered in order 0 and 1, one doctor is added, and a user is signed up. Health figures reach
 * the daily card through the EVENT_HEALTH_PAGE_RESULT LiveEventBus event rather than over the
 * network. The second test reloads the module config through a HomePresenter and HomeDataLoadTask.
 * It then checks that the rebuilt daily card still shows the figures posted earlier.
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static doh.health.homemodule.HomeFragmentTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.beans.HealthPageDataBean;
import doh.health.baselib.ui.base.ComingSoonFragment;
import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

/** The daily progress and top doctors cards of the home page. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest extends AppTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        backend.catalog.addModule("Home", "Daily Progress", 0);
        backend.catalog.addModule("Home", "Top doctors", 1);
        // The doctor is given id 7, a name and a specialty.
        backend.catalog.addDoctor(7L, "Dr. Amal", "Family medicine");
        signUp(backend, "501234573");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void healthFiguresFillTheDailyCardAndADoctorOpensTheComingSoonPage() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        // Waits for both modules, an adapter holding the one doctor, and its row laid out, so that
        // child 0 exists.
        idleUntil(() -> home.moduleList.size() == 2 && home.topDoctorsAdapter != null
                && home.topDoctorsAdapter.getItemCount() == 1 && home.topDoctorsRv.getChildCount() == 1);

        // Posts the figures directly on the bus; the JSON gives steps of 1200 against 8000 and
        // water of 750 against 2000.
        LiveEventBus.get("EVENT_HEALTH_PAGE_RESULT").post(new Gson().fromJson(
                "{walkStep:{value:1200,target:8000},waterIntake:{value:750,target:2000}}", HealthPageDataBean.class));
        idleUntil(() -> "1200".contentEquals(home.stepsText.getText()));
        assertEquals("steps", home.stepUnitText.getText().toString());
        assertEquals("750", home.waterIntakeText.getText().toString());
        assertEquals("2000", home.waterTargetText.getText().toString());
        // Calories are absent from the posted JSON and show as "0".
        assertEquals("0", home.caloriesText.getText().toString());

        assertEquals("Dr. Amal", ((TextView) home.topDoctorsRv.getChildAt(0).findViewById(R.id.tv_doctor_name)).getText().toString());
        home.topDoctorsRv.getChildAt(0).findViewById(R.id.bk_cl_doctor_root).performClick();
        idleUntil(() -> activity.getMFragmentManager().getCurrentFragment() instanceof ComingSoonFragment);
        // idleUntil returns quietly once it runs out of rounds, so this assertion is what fails
        // the test if the page never opened.
        assertTrue(activity.getMFragmentManager().getCurrentFragment() instanceof ComingSoonFragment);
    }

    @Test
    public void theDailyCardRebuiltForNewModulesShowsTheFiguresHeld() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        idleUntil(() -> home.moduleList.size() == 2 && home.waterIntakeText != null);
        LiveEventBus.get("EVENT_HEALTH_PAGE_RESULT").post(new Gson().fromJson(
                "{walkStep:{value:1200,target:8000},waterIntake:{value:750,target:2000}}", HealthPageDataBean.class));
        idleUntil(() -> "750".contentEquals(home.waterIntakeText.getText()));
        // the server's modules change and answer after the figures: the rebuilt card shows them
        TextView before = home.waterIntakeText;
        // A fresh presenter attached to the same fragment delivers the reloaded modules to it.
        b3.HomePresenter presenter = new b3.HomePresenter();
        presenter.attachView(home);
        // Runs the module config request for page Home through HomeDataLoadTask, as the page's own
        // load would.
        network.RequestManager.execute(new b3.HomeDataLoadTask(presenter, activity, false, "", "{}"),
                network.RequestManager.api().getHomeModuleConfig(java.util.Map.of("page", "Home")));
        idleUntil(() -> home.waterIntakeText != before);
        // The new views show the figures that arrived before they were built.
        assertEquals("750", home.waterIntakeText.getText().toString());
        assertEquals("1200", home.stepsText.getText().toString());
    }
}
