/*
 * Tests the health dashboard fragment hosted in HealthHostActivity against a local backend. It
 * covers the bundled card layout when the server is down, and module configs from the server for
 * guests and for signed-in users. It also covers Health Connect records uploaded after permission
 * grants, quick water and habit ticks, data arriving after the page is gone, and the sync banner's
 * close mark. start puts the backend's port into the host flag before the activity is created, and
 * stop shuts the backend down. signIn and await are static so the other health tests reuse them.
 */
package doh.health.healthmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Intent;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;
import androidx.health.connect.client.records.HeartRateRecord;
import androidx.health.connect.client.records.StepsRecord;
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord;
import androidx.health.connect.client.units.Energy;
import doh.health.baselib.storage.UserStorage;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import network.RequestManager;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import doh.health.healthmodule.ui.fragment.HealthFragment;
import healthmvp.HealthInitCallback;
import healthmvp.HealthPresenter;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HealthFragmentTest extends AppTest {
    final Backend backend = new Backend();
    /**
     * The controller is kept so tests can drive the activity's lifecycle: pause, resume, stop and
     * destroy.
     */
    ActivityController<HealthHostActivity> controller;
    HealthHostActivity activity;

    @Before
    public void start() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        // setup() takes the activity through create, start and resume, so fragments can be opened
        // at once.
        controller = Robolectric.buildActivity(HealthHostActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Registers an account for the phone through the stand-in and keeps its token, as sign-up does. */
    static void signIn(Backend backend, String phone) {
        // Sends the register code for the phone and reads back the code the backend recorded via
        // lastOtp. It then verifies that code and saves the returned token. Every call blocks, so
        // the session is in place when this returns.
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        RequestManager.api().sendRegisterOtp(params).blockingFirst();
        params.put("code", backend.lastOtp(phone));
        UserStorage.saveToken(RequestManager.api().verifyRegisterOtp(params).blockingFirst().response.getToken());
    }

    /**
     * Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s in all. This
     * lets work done on other threads post back to the UI. The final assert makes a timeout fail
     * as a test failure instead of passing silently.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(true, done.getAsBoolean());
    }

    @Test
    public void withoutTheServerTheBundledCardsStay() throws Exception {
        // With the backend down before the fragment opens, every request fails, so only the
        // bundled layout can appear.
        backend.stop();
        HealthFragment fragment = (HealthFragment) activity.open("al://app/health/HealthFragment");
        // module_health.json: the card (sport, water, habits, sleep), heart rate, calories
        await(() -> fragment.getSleepItem() != null);
        assertNotNull(fragment.getSportTimeItem());
        assertNotNull(fragment.getWaterIntakeItem());
        assertNotNull(fragment.getHabitsItem());
        assertSame(fragment.getHeartRateItem(), fragment.healthBinding.moduleItem2.itemContainer.getChildAt(0));
        assertSame(fragment.getCaloriesItem(), fragment.healthBinding.moduleItem3.itemContainer.getChildAt(0));
        // Nothing from the server was cached, so the stored module JSON stays empty.
        assertEquals("", AppCache.cacheStore.getString("healthModuleJson"));
    }

    @Test
    public void guestGetsTheServersModules() throws Exception {
        // A single HealthCalories module at position 1 should put the calories card in the first
        // slot, leave the second slot empty and cache the config.
        backend.catalog.addModule("Health", "HealthCalories", 1);
        HealthFragment fragment = (HealthFragment) activity.open("al://app/health/HealthFragment");
        await(() -> fragment.getModules() != null && fragment.getModules().size() == 1);
        assertSame(fragment.getCaloriesItem(), fragment.healthBinding.moduleItem1.itemContainer.getChildAt(0));
        assertEquals(0, fragment.healthBinding.moduleItem2.itemContainer.getChildCount());
        assertEquals(true, AppCache.cacheStore.getString("healthModuleJson").contains("HealthCalories"));
    }

    @Test
    public void grantedHealthConnectReadsAreUploadedAndShown() throws Exception {
        signIn(backend, "501234567");
        // All records start at the top of the current hour. Steps and calories span 10 minutes,
        // and heart rate spans 1 minute with samples of 61 and 95.
        Instant hour = Instant.now().truncatedTo(ChronoUnit.HOURS);
        HealthConnectClient client = HealthConnectClient.getOrCreate(activity);
        // insertRecords is a suspend function, so runBlocking calls it from Java by passing the
        // continuation through.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> client.insertRecords(List.of(
                new StepsRecord(hour, null, hour.plusSeconds(600), null, 1234L),
                new TotalCaloriesBurnedRecord(hour, null, hour.plusSeconds(600), null, Energy.kilocalories(56.7)),
                new HeartRateRecord(hour, null, hour.plusSeconds(60), null, List.of(
                        new HeartRateRecord.Sample(hour, 61L), new HeartRateRecord.Sample(hour.plusSeconds(30), 95L)))), cont));
        HealthFragment fragment = (HealthFragment) activity.open("al://app/health/HealthFragment");
        await(() -> fragment.getPageData() != null);
        // The records exist but access has not been granted yet, so the step value still reads 0.
        assertEquals("0", fragment.healthBinding.healthRecord.tvStepValue.getText().toString());

        // the sync banner asks for the three reads; Health Connect grants what was asked
        fragment.healthBinding.syncLayout.getRoot().performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Each of the three requests is answered by echoing its requested permissions back as
        // granted. The answer is dispatched to the registry under the request's code, as the
        // permission screen would return it.
        for (int i = 0; i < 3; i++) {
            ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
            Intent granted = new Intent().putExtra(PermissionController.EXTRA_GRANTED_PERMISSIONS,
                    request.intent.getStringArrayExtra(PermissionController.EXTRA_PERMISSIONS));
            activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, granted);
        }
        await(() -> "1234".equals(fragment.healthBinding.healthRecord.tvStepValue.getText().toString()));
        // 56.7 kcal is shown without its fraction as "56". The heart-rate card shows 95, which is
        // both the higher and the later of the two samples.
        assertEquals("56", fragment.healthBinding.healthRecord.tvCaloriesValue.getText().toString());
        android.widget.TextView heartRate = fragment.getHeartRateItem().findViewById(doh.health.healthmodule.R.id.tv_item_data);
        assertEquals("95", heartRate.getText().toString());
        // back from Health Connect's screen the banner hides
        assertEquals(View.VISIBLE, fragment.healthBinding.syncLayout.getRoot().getVisibility());
        // The banner re-checks only when the page resumes, so pause and resume are needed before
        // it hides.
        controller.pause().resume();
        await(() -> fragment.healthBinding.syncLayout.getRoot().getVisibility() == View.GONE);
    }

    @Test
    public void quickWaterFromTheDashboardAddsTheFirstAmount() throws Exception {
        signIn(backend, "501234568");
        HealthFragment fragment = (HealthFragment) activity.open("al://app/health/HealthFragment");
        await(() -> fragment.getPageData() != null);
        // The quick button offers the first amount, 250 ml. A tap records it, and both the record
        // row and the water card show 250.
        assertEquals("+250ml", fragment.getQuickWaterText().getText().toString());
        fragment.getQuickWaterText().performClick();
        await(() -> "250".equals(fragment.healthBinding.healthRecord.tvWaterIntakeValue.getText().toString()));
        assertEquals("250", fragment.getWaterIntakeValueView().getText().toString());
        // the server counted it too
        fragment.refreshPage();
        await(() -> fragment.getPageData().waterIntake.value == 250);
    }

    @Test
    public void theCardRebuiltFromTheServersConfigListsTheHabits() throws Exception {
        signIn(backend, "501234566");
        Map<String, Object> params = new HashMap<>();
        params.put("typeList", List.of("DrinkWater", "EatFruit"));
        // The habit choice is saved on the server before the fragment opens, so the rebuilt card
        // has habits to list.
        RequestManager.api().editHealthHabit(params).blockingFirst();
        // the server's card differs from the bundled one: a first start rebuilds it
        backend.catalog.addModule("Health", "HealthCard", 1);
        backend.catalog.addModuleItem("Health", "HealthCard", "2024_HealthCardHealthHabits", "Habits", "");
        HealthFragment fragment = (HealthFragment) activity.open("al://app/health/HealthFragment");
        await(() -> fragment.getPageData() != null && fragment.getModules().size() == 1);
        await(() -> fragment.getHabitRecyclerView().isAttachedToWindow() && fragment.getHabitRecyclerView().getChildCount() == 2);
    }

    @Test
    public void cardsRebuiltForANewerConfigShowThePageDataAlreadyLoaded() throws Exception {
        signIn(backend, "501234565");
        HealthFragment fragment = (HealthFragment) activity.open("al://app/health/HealthFragment");
        await(() -> fragment.getPageData() != null && fragment.getModules() != null);
        // the server's config changes and answers after the page data
        backend.catalog.addModule("Health", "HealthCard", 1);
        backend.catalog.addModuleItem("Health", "HealthCard", "2024_HealthCardWaterIntake", "Water", "");
        HealthPresenter presenter = new HealthPresenter();
        presenter.attachView(fragment);
        RequestManager.subscribe(new HealthInitCallback(presenter, activity, false, "", "{}"),
                RequestManager.api().getModuleConfig(Map.of("page", "Health")));
        await(() -> fragment.getModules().size() == 1);
        android.widget.TextView target = fragment.getWaterIntakeItem().findViewById(doh.health.healthmodule.R.id.tv_item_data_default);
        // The rebuilt water card must show the target from the page data that was loaded earlier.
        assertEquals(String.valueOf(fragment.getPageData().waterIntake.target), target.getText().toString());
    }

    @Test
    public void tickingAHabitOnTheDashboard() throws Exception {
        signIn(backend, "501234569");
        Map<String, Object> params = new HashMap<>();
        params.put("typeList", List.of("DrinkWater", "EatFruit", "SleepEarly"));
        RequestManager.api().editHealthHabit(params).blockingFirst();
        HealthFragment fragment = (HealthFragment) activity.open("al://app/health/HealthFragment");
        // Three habits are chosen, but the test waits only for two laid-out rows before tapping
        // the first.
        await(() -> fragment.getPageData() != null && fragment.getHabitRecyclerView().getChildCount() == 2);
        android.widget.TextView done = fragment.getHabitsItem().findViewById(doh.health.healthmodule.R.id.tv_item_data);
        assertEquals("0", done.getText().toString());
        // The first row is DrinkWater; ticking it raises the done count to 1 and leaves EatFruit
        // and SleepEarly undone.
        fragment.getHabitRecyclerView().getChildAt(0).performClick();
        await(() -> "1".equals(done.getText().toString()));
        assertEquals(List.of("EatFruit", "SleepEarly"), fragment.getPageData().healthHabits.unCompleteList);
        // a habit that was never chosen: the server refuses it and the card stays
        fragment.completeHabit("Running");
        await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("1", done.getText().toString());
    }

    @Test
    public void thePageDataReachingAPageClosedMeanwhileIsDropped() throws Exception {
        signIn(backend, "501234564");
        HealthFragment fragment = (HealthFragment) activity.open("al://app/health/HealthFragment");
        // the screen is recreated (a language change) while the figures are on their way
        controller.pause().stop().destroy();
        // The sleep gives the response time to come back, and the idle runs whatever it posted;
        // the page data must still be null.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, fragment.getPageData());
    }

    @Test
    public void theSyncBannersCloseMarkClosesItForGood() throws Exception {
        // No one is signed in and no permissions are granted, so the banner shows. The test waits
        // until it is laid out, because touch needs a laid-out view.
        HealthFragment fragment = (HealthFragment) activity.open("al://app/health/HealthFragment");
        View banner = fragment.healthBinding.syncLayout.getRoot();
        await(() -> banner.getVisibility() == View.VISIBLE && banner.isLaidOut());
        touch(fragment.healthBinding.syncLayout.closeIcon);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        // Closing must not launch any permission request.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        // back on the page, the permissions still not granted, it stays closed
        controller.pause().resume();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
