/*
 * Exercises the edit list page reached from the passes carousel. Before each test, a signed-up
 * user holds four passes in the Backend. Two are left as issued; Hajj and Locked get status 0, and
 * only Hajj also gets canBeAdd. The setup opens the carousel, follows its edit link and keeps the
 * new page. The first test adds, removes and reorders passes, then checks the page's lists, the
 * carousel's list and the Backend's stored pass. The second test taps a pass that cannot be added
 * and expects only a toast.
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static doh.health.homemodule.HomeFragmentTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import doh.health.homemodule.ui.fragment.AddCardAndPassFragment;
import doh.health.homemodule.ui.fragment.AlhosnPassesListFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

/** "Edit list" of the carousel: each add, remove and new order reaches the stand-in, and the carousel follows. */
@RunWith(RobolectricTestRunner.class)
public class AddCardAndPassFragmentTest extends AppTest {
    private static final String PHONE = "501234582";
    private final Backend backend = new Backend();
    private HostActivity host;
    private AlhosnPassesListFragment carousel;
    private AddCardAndPassFragment page;

    @Before
    public void start() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signUp(backend, PHONE);
        backend.issuePass(PHONE, "Green pass");
        backend.issuePass(PHONE, "Travel pass");
        // issuePass returns a handle that pass() uses to edit that pass's stored fields.
        Object hajj = backend.issuePass(PHONE, "Hajj pass");
        backend.pass(PHONE, hajj).put("status", 0);
        backend.pass(PHONE, hajj).put("canBeAdd", true);
        // Locked gets status 0 without canBeAdd, so it is listed among the addable passes, but
        // tapping it only shows the tip.
        backend.pass(PHONE, backend.issuePass(PHONE, "Locked pass")).put("status", 0);
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        carousel = PassCarouselTest.openCarousel(backend, host, 0);
        carousel.binding.editListText.performClick();
        // Navigation finishes on the main looper after the click, so the test polls until the
        // fragment manager's current page is the edit page.
        idleUntil(() -> host.getMFragmentManager().getCurrentFragment() instanceof AddCardAndPassFragment);
        page = (AddCardAndPassFragment) host.getMFragmentManager().getCurrentFragment();
        // One more second of looper time lets delayed work on the new page run before the tests
        // read its lists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void addRemoveAndReorderReachTheStandInAndTheCarousel() throws Exception {
        assertEquals(2, page.addedPasses.size());
        assertEquals(2, page.canAddPasses.size());
        // Row 0 of the unadded list is expected to be Hajj; adding it makes three added passes.
        page.binding.unAddedList.getChildAt(0).findViewById(R.id.iv_add).performClick();
        idleUntil(() -> carousel.detailListBean.list.size() == 3);
        assertEquals(3, page.addedPasses.size());
        assertEquals("Hajj pass", carousel.detailListBean.list.get(2).name.get());
        // Adding stores status 1 on the pass in the Backend.
        assertEquals(1, backend.pass(PHONE, page.addedPasses.get(2).id).get("status"));

        // Removing row 0 (Green) leaves Travel first, and canAddPasses goes back from 1 to 2:
        // Locked plus Green.
        page.binding.addedList.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        idleUntil(() -> carousel.detailListBean.list.size() == 2);
        assertEquals("Travel pass", carousel.detailListBean.list.get(0).name.get());
        assertEquals(2, page.canAddPasses.size());

        // a drag puts Hajj first
        Collections.swap(page.addedPasses, 0, 1);
        AddCardAndPassFragment.submitSelectedPasses(page, true);
        idleUntil(() -> "Hajj pass".equals(carousel.detailListBean.list.get(0).name.get()));
        assertEquals("Hajj pass", carousel.detailListBean.list.get(0).name.get());
        // Reads the passes back from the API to confirm that the order was stored, not just shown.
        assertEquals("Hajj pass", network.RequestManager.api().getAlhosnPasses(new java.util.HashMap<>())
                .blockingFirst().response.list.get(0).name.get());
    }

    @Test
    public void aPassThatCannotBeAddedOnlyTellsWhy() throws Exception {
        // Row 1 of the unadded list is Locked; the tap goes to the row itself, not to its add
        // icon.
        page.binding.unAddedList.getChildAt(1).performClick();
        assertEquals(host.getString(R.string.string_to_get_pass_tip), ShadowToast.getTextOfLatestToast());
        // Still two added passes: the tap only explains, it adds nothing.
        assertEquals(2, page.addedPasses.size());
    }
}
