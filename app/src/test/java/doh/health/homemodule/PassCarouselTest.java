/*
 * Drives the pass carousel that is reached from home. The backend issues two passes and lists the
 * passes module on home, and a tap on a card opens AlhosnPassesListFragment at that pass.
 * openCarousel and page are static, so PassDetailTest can reach the carousel the same way. The
 * first test moves a pass to the top and checks the new order both in the carousel and on the
 * backend. The second deletes one pass, then opens the other pass's code page in a WebActivity and
 * fetches that URL from the backend.
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static doh.health.homemodule.HomeFragmentTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.ui.web.WebActivity;
import doh.health.homemodule.ui.fragment.AlhosnPassesListFragment;
import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

/** A pass card on home opens the pass carousel at it; the carousel's menu reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PassCarouselTest extends AppTest {
    private final Backend backend = new Backend();
    /**
     * Built once in start() and shared with carousel, which is opened at position 1, the "Travel
     * pass".
     */
    private HostActivity activity;
    private AlhosnPassesListFragment carousel;
    /**
     * Base URL of the backend, kept so the second test can check that the opened web page is
     * served by it.
     */
    private String host;

    @Before
    public void start() throws Exception {
        host = "http://127.0.0.1:" + backend.start(0);
        AppCache.FeatureFlags.putString("hostSwitch", host);
        signUp(backend, "501234580");
        // Issue order sets the card order: "Green pass" is at position 0 and "Travel pass" at
        // position 1, which the tests index by.
        backend.issuePass("501234580", "Green pass");
        backend.issuePass("501234580", "Travel pass");
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        carousel = openCarousel(backend, activity, 1);
    }

    /** Home with the passes card (two passes), then a tap on the card of the pass at this position. */
    static AlhosnPassesListFragment openCarousel(Backend backend, HostActivity activity, int position) throws Exception {
        // The module is added before activity.open, so home's first load can already list the
        // passes card.
        backend.catalog.addModule("Home", "Alhosn Passes", 0);
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        // Three conditions: the adapter exists, both cards are laid out, and the bean cached in
        // AppCache already holds the second pass. Clicking earlier could hit a missing child or a
        // carousel that has no data yet.
        idleUntil(() -> home.homePassAdapter != null && home.passRecycler.getChildCount() == 2
                && AppCache.getString("alhosnPassesDetailListBean").contains("Travel pass"));
        // position indexes the laid-out cards, so 1 taps "Travel pass".
        home.passRecycler.getChildAt(position).performClick();
        idleUntil(() -> activity.getMFragmentManager().getCurrentFragment() instanceof AlhosnPassesListFragment);
        return (AlhosnPassesListFragment) activity.getMFragmentManager().getCurrentFragment();
    }

    /** Taps "more" on the page of the pass at this position. */
    private void more(int position) {
        // The page must already be laid out, or page() finds no view holder for it.
        page(carousel, position).findViewById(R.id.iv_pass_more).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // past the double-click guard
    }

    static android.view.View page(AlhosnPassesListFragment carousel, int position) {
        // The pager's first child is cast to a RecyclerView, which is how ViewPager2 holds its
        // pages. findViewHolderForAdapterPosition returns null for a page that is not laid out,
        // and itemView then throws.
        androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) carousel.binding.passesViewPager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void tappedPassIsShownAndMovedToTheTop() throws Exception {
        // The carousel opened at the tapped card, index 1, and shows one dot per pass.
        assertEquals(1, carousel.binding.passesViewPager.getCurrentItem());
        assertEquals(2, carousel.binding.dotLayout.getChildCount());
        // "Edit list" stands clear of the right edge
        org.junit.Assert.assertTrue(carousel.binding.editListText.getRight() < carousel.binding.getRoot().getWidth());
        // Before the move, the tapped pass is second in the carousel's list.
        assertEquals("Travel pass", carousel.detailListBean.list.get(1).name.get());

        more(1);
        // Button 0 of the more dialog moves the pass to the top, and the pager then follows it to
        // item 0.
        carousel.dialog.getButton0().performClick();
        idleUntil(() -> "Travel pass".equals(carousel.detailListBean.list.get(0).name.get()));
        assertEquals("Travel pass", carousel.detailListBean.list.get(0).name.get());
        assertEquals(0, carousel.binding.passesViewPager.getCurrentItem());
        // the stand-in holds the new order: home reads it back first
        assertEquals("Travel pass", network.RequestManager.api().getAlhosnPasses(new java.util.HashMap<>())
                .blockingFirst().response.list.get(0).name.get());
    }

    @Test
    public void deleteDropsThePassAndPassCodeOpensItsPage() throws Exception {
        more(1);
        // Button 1 deletes the pass; after the wait, one pass and one dot remain.
        carousel.dialog.getButton1().performClick();
        idleUntil(() -> carousel.detailListBean.list.size() == 1);
        assertEquals(1, carousel.detailListBean.list.size());
        assertEquals(1, carousel.binding.dotLayout.getChildCount());
        // The backend list still returns two entries, and the deleted one, at index 1, has status
        // 0.
        assertEquals(0, network.RequestManager.api().getAlhosnPasses(new java.util.HashMap<>()).blockingFirst().response.list.get(1).status);

        // After the delete, the remaining pass, "Green pass", is at position 0.
        more(0);
        carousel.dialog.getButton2().performClick();
        Intent[] started = new Intent[1];
        // Started intents are queued, so each poll takes the next one until a WebActivity intent
        // appears, passing over any other activity started first. The array lets the lambda hand
        // out the intent it took.
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(WebActivity.class.getName()));
        assertEquals(WebActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("Green pass", started[0].getStringExtra(WebActivity.TITLE));
        // a page of the stand-in about the pass
        String url = started[0].getStringExtra(WebActivity.URL);
        assertTrue(url.startsWith(host + "/"));
        // Fetches the page over HTTP from the backend and checks that it names the pass;
        // try-with-resources closes the stream.
        try (java.io.InputStream page = new java.net.URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h1>Green pass</h1>"));
        }
    }
}
