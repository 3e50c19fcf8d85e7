/*
 * Follows one notification from home to its detail page. The local Backend posts an event-type
 * notification, and home shows its summary. A tap on the bell opens NotifyDetailFragment, and the
 * test then asks the backend, through the app's own API client, whether anything is still unread.
 * The backend is started on a free port in start() and shut in stop().
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static doh.health.homemodule.HomeFragmentTest.signUp;
import static org.junit.Assert.assertEquals;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.homemodule.ui.fragment.NotifyDetailFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NotifyDetailFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        // Port 0 picks a free port; the host switch sends every request of the app to this
        // backend.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signUp(backend, "501234569");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theNotificationOnHomeOpensItsDetailAndIsRead() throws Exception {
        backend.postNotification("501234569", "event", "Vaccine", "Your dose is due");
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        // Home has loaded the notification once the summary text is non-empty; tapping before that
        // would act on an empty bell.
        idleUntil(() -> home.binding.msgSummary.getText().length() > 0);
        home.binding.homeNotify.performClick();
        // Both conditions are needed: the detail fragment can be on top before its description has
        // loaded, and the assertions below would then read empty text.
        idleUntil(() -> activity.getMFragmentManager().getCurrentFragment() instanceof NotifyDetailFragment
                && ((NotifyDetailFragment) activity.getMFragmentManager().getCurrentFragment()).binding.tvNotificationDesc.getText().length() > 0);
        NotifyDetailFragment detail = (NotifyDetailFragment) activity.getMFragmentManager().getCurrentFragment();
        assertEquals("Vaccine", detail.binding.tvNotificationName.getText().toString());
        assertEquals("Your dose is due", detail.binding.tvNotificationDesc.getText().toString());
        // read on the server: the home bell has nothing unread left
        assertEquals(0, RequestManager.api().getHomeNotify().blockingFirst().response.existUnread);
    }
}
