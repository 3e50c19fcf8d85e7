/*
 * Checks the three tabs of the notification list page against notifications seeded in the backend:
 * one system notice and two event notices. The page is opened by route key, and the test waits for
 * its three lists to fill before it reads the unread badges. It then switches to the system tab,
 * taps the first menu image of the action bar, and checks that the badges hide and that the
 * backend reports nothing unread.
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static doh.health.homemodule.HomeFragmentTest.signUp;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.homemodule.ui.fragment.NotifyFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NotifyFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signUp(backend, "501234570");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void tabsShowTheirUnreadCountsAndReadAllClearsThem() throws Exception {
        backend.postNotification("501234570", "system", "Update", "New version");
        backend.postNotification("501234570", "event", "Vaccine", "Dose due");
        backend.postNotification("501234570", "event", "Test", "Result ready");
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        NotifyFragment page = (NotifyFragment) activity.open("al://app/home/NotifyFragment");
        // The lists fill asynchronously. Waiting on all three sizes (3 all, 2 event, 1 system,
        // matching what was seeded) ensures the badge texts below are read after the data arrives.
        idleUntil(() -> page.allList.size() == 3 && page.eventList.size() == 2 && page.systemList.size() == 1);
        assertEquals("3", page.binding.tvAllUnread.getText().toString());
        assertEquals("2", page.binding.tvEventUnread.getText().toString());
        assertEquals("1", page.binding.tvSystemUnread.getText().toString());

        page.binding.systemLayout.performClick();
        // After the system tab is tapped, the adapter holds only that tab's single item; the check
        // runs without idling, so the switch takes effect within the click.
        assertEquals(1, page.adapter.getItemCount());

        // the bar takes a tap a second after the last one (the emulated clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap on this menu image is what the test expects to mark everything read; the hidden
        // badges and existUnread of 0 are the evidence.
        page.getActionbar().findViewById(doh.health.baselib.R.id.actionbar_image_menu0).performClick();
        // Waits only on the all badge; the event badge is checked once that one has gone.
        idleUntil(() -> page.binding.tvAllUnread.getVisibility() == View.GONE);
        assertEquals(View.GONE, page.binding.tvEventUnread.getVisibility());
        // Blocks on the first emission of the app's own API call, so the read state is confirmed
        // on the server and not only in the views.
        assertEquals(0, RequestManager.api().getHomeNotify().blockingFirst().response.existUnread);
    }
}
