/*
 * Opens the detail activity of the second pass from its carousel page, and checks its results
 * list, QR reload and menu actions against the backend. start() seeds two passes, sets flag 1 and
 * enableQrCode on the travel pass, adds four test results, and then reuses the static helpers of
 * PassCarouselTest to reach the carousel and click the pass. The intent that the host records is
 * replayed into a separately built AlhosnPassesDetailActivity, because Robolectric only records
 * started activities and does not launch them. The last test counts the posts on the refresh event
 * bus to see how often other pages are told.
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static doh.health.homemodule.HomeFragmentTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.ui.web.WebActivity;
import doh.health.homemodule.ui.activity.AlhosnPassesDetailActivity;
import doh.health.homemodule.ui.activity.PreviousResultActivity;
import doh.health.homemodule.ui.fragment.AlhosnPassesListFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

/** The pass detail opened from its card in the carousel; its menu and QR reach the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PassDetailTest extends AppTest {
    /**
     * The pass owner's phone, used for sign-up and for every lookup on the backend.
     */
    private static final String PHONE = "501234581";
    private final Backend backend = new Backend();
    private AlhosnPassesListFragment carousel;
    private AlhosnPassesDetailActivity detail;
    /**
     * The id that issuePass returned for the travel pass, kept as returned and used for each later
     * lookup of that pass.
     */
    private Object travelId;

    @Before
    public void start() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signUp(backend, PHONE);
        backend.issuePass(PHONE, "Green pass");
        travelId = backend.issuePass(PHONE, "Travel pass");
        Map<String, Object> travel = backend.pass(PHONE, travelId);
        // With flag and enableQrCode set on the travel pass, the first test expects the QR view to
        // be visible.
        travel.put("flag", 1);
        travel.put("enableQrCode", true);
        // Four results share one timestamp and value. The detail previews three of them, and the
        // full list shows all four, with "Flu", the last one added, in the fourth row.
        for (String test : new String[] {"PCR", "Antibody", "Antigen", "Flu"}) backend.addTestResult(PHONE, test, 1700000000000L, 1);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        carousel = PassCarouselTest.openCarousel(backend, host, 1);
        PassCarouselTest.page(carousel, 1).findViewById(R.id.pass_content_root).performClick();
        // Takes the intent the click queued; passing it to buildActivity gives the detail the same
        // extras.
        Intent intent = shadowOf(host).getNextStartedActivity();
        detail = Robolectric.buildActivity(AlhosnPassesDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void passShowsItsResultsAndAllOfThemOpenNamed() throws Exception {
        assertEquals("Travel pass", detail.binding.passContent.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.passContent.userInfo.qrCodeView.getVisibility());
        // The preview list holds 3 of the 4 seeded results; View all opens the full list.
        assertEquals(3, detail.binding.passContent.previousResultLayout.rvPreviousResult.getAdapter().getItemCount());
        detail.binding.passContent.previousResultLayout.tvViewAll.performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        PreviousResultActivity results = Robolectric.buildActivity(PreviousResultActivity.class, all).setup().get();
        // Runs pending main-looper work, so the RecyclerView has laid out its rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, results.binding.rvPreviousResultList.getChildCount());
        assertEquals("Flu", ((TextView) results.binding.rvPreviousResultList.getChildAt(3).findViewById(R.id.tv_previous_result_name)).getText().toString());
    }

    @Test
    public void qrReloadTakesTheNewCodeAndAFailedOneKeepsTheOld() throws Exception {
        // The code shown before the tap; the wait ends when it changes.
        String before = detail.detailBean.qrcode;
        detail.binding.passContent.userInfo.qrCodeView.performClick();
        idleUntil(() -> !before.equals(detail.detailBean.qrcode));
        // The new code must be the one the backend now holds for this pass.
        assertEquals(backend.passQrCode(PHONE, travelId), detail.detailBean.qrcode);
        assertEquals(View.GONE, detail.binding.passContent.userInfo.ivLoading.getVisibility());

        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:1"); // nothing answers there
        // Read after the host is switched, so a failed reload must leave exactly this value.
        String shown = detail.detailBean.qrcode;
        // Moves the clock one second so the second tap is not dropped by the click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.binding.passContent.userInfo.qrCodeView.performClick();
        // The hidden spinner is the only sign that the failed request has ended; the code is then
        // checked as unchanged.
        idleUntil(() -> detail.binding.passContent.userInfo.ivLoading.getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.binding.passContent.userInfo.ivLoading.getVisibility());
        assertEquals(shown, detail.detailBean.qrcode);
    }

    @Test
    public void theMenuShowsAndItsPassCodeTextOpensThePassPage() throws Exception {
        assertEquals(View.VISIBLE, detail.binding.actionBar.getMenuImageView0().getVisibility());
        detail.binding.actionBar.getMenuImageView0().performClick();
        // the holder has neither EID nor UID: none is sent
        detail.dialog.getRootView().findViewById(doh.health.baselib.R.id.content_text_common_dialog).performClick();
        // opening the carousel from Home's card already queued the main page (HostActivity here)
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null
                && WebActivity.class.getName().equals(shadowOf(detail).peekNextStartedActivity().getComponent().getClassName()));
        Intent about = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        // The URL ends with the pass path on the backend, carrying the id issued in start().
        assertTrue(about.getStringExtra(WebActivity.URL).endsWith("stub/pass/" + travelId));
    }

    @Test
    public void menuTopThenRevokeThenDeleteReachTheStandInAndTheCarouselFollows() throws Exception {
        // Collects every value posted on the refresh event during the test; observeForever needs
        // no lifecycle owner.
        java.util.List<Object> refreshes = new java.util.ArrayList<>();
        com.jeremyliao.liveeventbus.LiveEventBus.get("EVENT_ALHOSN_REFRESH").observeForever(refreshes::add);
        detail.binding.actionBar.getMenuImageView0().performClick();
        // Button 0 moves the pass to the top, and the carousel, still alive behind the detail,
        // reorders to follow.
        detail.dialog.getButton0().performClick();
        idleUntil(() -> "Travel pass".equals(carousel.detailListBean.list.get(0).name.get()));
        assertEquals("Travel pass", carousel.detailListBean.list.get(0).name.get());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.binding.actionBar.getMenuImageView0().performClick();
        // Button 2 revokes the pass; the detail reloads, its code becomes "Red", and its
        // description reads "Revoked".
        detail.dialog.getButton2().performClick();
        idleUntil(() -> "Red".equals(detail.detailBean.code));
        assertEquals("Revoked", detail.binding.passContent.userInfo.tvQrcodeDesc.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.binding.actionBar.getMenuImageView0().performClick();
        // Button 1 deletes the pass; the activity finishes itself and the carousel drops the pass.
        detail.dialog.getButton1().performClick();
        idleUntil(detail::isFinishing);
        assertTrue(detail.isFinishing());
        idleUntil(() -> carousel.detailListBean.list.size() == 1);
        assertEquals("Green pass", carousel.detailListBean.list.get(0).name.get());
        // On the backend the deleted pass remains, with status 0.
        assertEquals(0, backend.pass(PHONE, travelId).get("status"));
        // A post from the revoke as well would make this count 3.
        assertEquals("Home and the family page are told after the top and after the delete", 2, refreshes.size());
    }
}
