/*
 * Tests the main screen against the local Backend: the bottom tabs as the server's startup answer
 * orders them, the upgrade prompt, and the "+" panel's favourite-service and quick-record lists.
 * It also covers their editors and the reaction to sign-in and sign-out events. Each test starts a
 * fresh Backend on a free port and points the app's host at it. A static reference to that Backend
 * lets static helpers read the codes it sent. Accounts are made by calling the register and verify
 * requests directly through RequestManager and saving the token, not through the login screens.
 * Answers arrive off the main thread, so most checks wait with await, which idles the main looper
 * between polls.
 */
package doh.health.shield.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import doh.health.baselib.beans.PersonalConfigBean;
import doh.health.baselib.beans.PersonalConfigItemBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.base.ComingSoonFragment;
import doh.health.bookingmodule.ui.BookingFragment;
import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.mymodule.ui.PermissionsRationaleActivity;
import doh.health.shield.AppTest;
import doh.health.shield.R;
import doh.health.shield.ui.fragment.FavoriteServiceFragment;
import doh.health.shield.ui.fragment.QuickRecordFragment;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    final Backend backend = new Backend();
    static Backend backendOf;

    @Before
    public void startBackend() throws Exception {
        // a guest: no user kept in memory from an earlier test of this JVM
        UserStorage.clearUser();
        // Port 0 lets the Backend pick a free port, and the host switch flag then sends the app's
        // requests to it.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        backendOf = backend;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Unlike LoginTestBase's await, this returns nothing and never fails on timeout. After up to
     * 500 rounds of 10 ms it idles once more, and the assertion that follows reports a condition
     * that never came true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares by ConstantState because drawables loaded from the same resource share one, so
     * assertSame or == on it tells which icon a tab shows.
     */
    static Drawable.ConstantState icon(MainActivity activity, int tab) {
        TabLayout tabs = activity.findViewById(R.id.activity_style_login_tablayout);
        return ((ImageView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.blue_tab_main_icon)).getDrawable().getConstantState();
    }

    /** The shown upgrade prompt, or null (under Robolectric the host's su also brings the root warning). */
    static Dialog upgradePrompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The prompt is recognised by its install button, which other dialogs shown at the
            // same time lack.
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_install) != null) return dialog;
        }
        return null;
    }


    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A new account of the stand-in, signed in on this device (the app's token). */
    static void signUp(String phone) {
        Map<String, Object> body = new HashMap<>();
        body.put("phoneNumber", phone);
        // blockingFirst waits for the answer on this thread; the code to verify is then read from
        // the Backend under the same phone number.
        RequestManager.api().sendRegisterOtp(body).blockingFirst();
        body.put("code", backendOf.lastOtp(phone));
        // Saving the token alone is what makes the app's later requests run as this account.
        UserStorage.saveToken(RequestManager.api().verifyRegisterOtp(body).blockingFirst().response.getToken());
    }

    /** Saves a list of the signed-in user's personal config on the stand-in. */
    static void saveConfig(String type, String... ids) {
        Map<String, Object> body = new HashMap<>();
        body.put("configType", type);
        body.put("ids", ids);
        // A rejected save fails the test here rather than surfacing later as a wrong panel.
        assertTrue(RequestManager.api().savePersonalConfig(body).blockingFirst().isSuccess());
    }

    static List<Object> savedIds(String type) {
        PersonalConfigBean config = RequestManager.api().getPersonalConfig(new HashMap<>()).blockingFirst().response;
        List<Object> ids = new ArrayList<>();
        // favoriteService reads the favourites; any other type reads the quick records.
        for (PersonalConfigItemBean item : ("favoriteService".equals(type) ? config.favoriteServiceList : config.quickRecordList).items) ids.add(item.id);
        return ids;
    }

    /** Opens the "+" panel. */
    static Dialog panel(MainActivity activity) throws InterruptedException {
        // The panel is recognised among the shown dialogs by its lock_sport_vp pager. If none
        // appears within the wait, null is returned.
        activity.findViewById(R.id.iv_add).performClick();
        Dialog[] shown = new Dialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.lock_sport_vp) != null) shown[0] = dialog;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** The rows of the first page of a panel pager (or of a list). */
    static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        // Counts the rows the RecyclerView has laid out as children, not the adapter's items.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static RecyclerView firstPage(Dialog panel, int pager) {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, and each page view holds
        // its own rv_favorite_service list. Null means no page is laid out yet, which callers wait
        // on.
        RecyclerView pages = (RecyclerView) ((ViewPager2) panel.findViewById(pager)).getChildAt(0);
        return pages.getChildCount() == 0 ? null : pages.getChildAt(0).findViewById(R.id.rv_favorite_service);
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A null list gives an empty name list instead of failing, so a page not yet laid out can
        // be checked.
        if (list != null) for (View row : rows(list)) names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        return names;
    }

    static Fragment top(MainActivity activity) {
        // The fragment on top of the main screen's own fragment stack, where panel taps and
        // editors open.
        return activity.getMFragmentManager().getCurrentFragment();
    }

    @Test
    public void guestStartShowsTheTabsTheStandInConfigures() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.activity_style_login_tablayout);
        assertEquals(4, tabs.getTabCount());
        Drawable.ConstantState booking = activity.getDrawable(R.drawable.tab_booking).getConstantState();
        // the stand-in's startup answer is Home, Health, Booking, My: booking moves to slot 2
        await(() -> icon(activity, 2) == booking);
        assertSame(activity.getDrawable(R.drawable.tab_my).getConstantState(), icon(activity, 3));
        // and the page follows its tab
        ViewPager2 pager = activity.findViewById(R.id.activity_style_login_viewpager);
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // FragmentStateAdapter tags each page's fragment with f plus its item id, so the fragment
        // for tab 2 can be looked up; here it is a ComingSoonFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(2)) instanceof ComingSoonFragment);
        // what the first screen shows (the README's start command prints it)
        StringBuilder shown = new StringBuilder("Main screen (guest), tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.append(' ').append(activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(i)).getClass().getSimpleName());
        }
        System.out.println(shown);
        // getUpgradeInfo came back with type 0 (up to date): no prompt
        assertNull(upgradePrompt());
        // back sends the app to the background instead of closing the main screen
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unreachableServerKeepsTheBuiltInTabs() throws Exception {
        // Stopping the Backend first makes the startup request fail. After the half-second pause
        // the tabs keep their built-in order: My in slot 2, Booking in slot 3.
        backend.stop();
        MainActivity activity = start();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.getDrawable(R.drawable.tab_my).getConstantState(), icon(activity, 2));
        assertSame(activity.getDrawable(R.drawable.tab_booking).getConstantState(), icon(activity, 3));
    }

    @Test
    public void permissionUsageOpensTheRationaleScreen() {
        // The permission-usage action must start the rationale screen and no other screen with a
        // component. Intents without a component are not counted.
        Robolectric.buildActivity(MainActivity.class, new Intent("android.intent.action.VIEW_PERMISSION_USAGE")).setup();
        List<String> started = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop drains everything
        // started on the application.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) started.add(intent.getComponent().getClassName());
        }
        assertEquals(List.of(PermissionsRationaleActivity.class.getName()), started);
    }

    @Test
    public void forcedUpgradeOffersOnlyInstallWhichOpensTheStore() throws Exception {
        // With 2 as the first argument the prompt shows only the forced install button. With 1 in
        // the next test it shows the normal layout instead.
        backend.catalog.publishVersion(2, "Version 2", "Required fixes", "", "2.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> upgradePrompt() != null);
        Dialog prompt = upgradePrompt();
        assertEquals("Required fixes", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, prompt.findViewById(R.id.normal_layout).getVisibility());
        prompt.findViewById(R.id.tv_install_force).performClick();
        // The forced install starts a view intent for the app's store page, addressed to one store
        // package.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=doh.health.shield", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // forced: the prompt stays
        assertTrue(prompt.isShowing());
    }

    @Test
    public void optionalUpgradeWithoutAStoreSaysSoAndCloses() throws Exception {
        backend.catalog.publishVersion(1, null, "Faster start", "", "2.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, as on
        // a device without a store. The prompt then closes and reports it with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        await(() -> upgradePrompt() != null);
        Dialog prompt = upgradePrompt();
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.normal_layout).getVisibility());
        assertEquals(View.GONE, prompt.findViewById(R.id.tv_install_force).getVisibility());
        // no title from the server: the built-in one
        assertEquals("A new version is available", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        prompt.findViewById(R.id.tv_install).performClick();
        assertFalse(prompt.isShowing());
        assertEquals("No app store is installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInUserGetsThePanelListsFromTheStandInAndCachesThem() throws Exception {
        // The catalog must know a service id before a saved config can name it. The panel row
        // shows the catalog's name, Booking.
        backend.catalog.addService("al://app/base/ComingSoonFragment", "Booking", "");
        signUp("971500000001");
        saveConfig("favoriteService", "al://app/base/ComingSoonFragment");
        MainActivity activity = start();
        // The fetched config is cached as JSON under personalConfigJson, so a non-empty value
        // marks the end of the load.
        await(() -> !AppCache.store.getString("personalConfigJson", "").isEmpty());
        assertTrue(AppCache.store.getString("personalConfigJson", "").contains("al://app/base/ComingSoonFragment"));
        Dialog panel = panel(activity);
        await(() -> firstPage(panel, R.id.lock_sport_vp) != null);
        assertEquals(List.of("Booking"), names(firstPage(panel, R.id.lock_sport_vp)));
    }

    @Test
    public void staleSessionKeepsTheBundledLists() throws Exception {
        // A token the Backend does not accept makes the config request fail. The panel then keeps
        // the lists built into the app, and nothing is cached.
        UserStorage.saveToken("stale");
        MainActivity activity = start();
        Dialog panel = panel(activity);
        await(() -> firstPage(panel, R.id.lock_sport_vp2) != null);
        assertEquals(List.of("Water", "Sleep", "Sport"), names(firstPage(panel, R.id.lock_sport_vp2)));
        assertEquals("", AppCache.store.getString("personalConfigJson", ""));
    }

    @Test
    public void panelPagesTheServicesAndATapOpensOneOnTheMainStack() throws Exception {
        String[] ids = new String[9];
        for (int i = 0; i < 9; i++) {
            // Only the ninth id is a real route, so tapping the single row on the second page
            // opens a known fragment.
            ids[i] = i == 8 ? "al://app/base/ComingSoonFragment" : "service" + i;
            backend.catalog.addService(ids[i], "Service " + i, "");
        }
        signUp("971500000002");
        saveConfig("favoriteService", ids);
        MainActivity activity = start();
        await(() -> !AppCache.store.getString("personalConfigJson", "").isEmpty());
        Dialog panel = panel(activity);
        // nine services: a page of eight and one more, with a dot each
        assertEquals(2, ((LinearLayout) panel.findViewById(R.id.ll_antifall_btn2)).getChildCount());
        await(() -> firstPage(panel, R.id.lock_sport_vp) != null);
        assertEquals(8, names(firstPage(panel, R.id.lock_sport_vp)).size());
        ViewPager2 pager = panel.findViewById(R.id.lock_sport_vp);
        // Moves to the second page without animation; the second dot turning selected confirms the
        // change.
        pager.setCurrentItem(1, false);
        await(() -> ((LinearLayout) panel.findViewById(R.id.ll_antifall_btn2)).getChildAt(1).isSelected());
        // The second page's list comes from the pager's inner RecyclerView at adapter position 1
        // and holds the one remaining service.
        RecyclerView second = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_favorite_service);
        await(() -> second.getChildCount() == 1);
        rows(second).get(0).performClick();
        assertFalse(panel.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // The tap closes the panel and pushes the route's fragment on the main screen's stack, and
        // the pane layout becomes visible with it.
        assertTrue(top(activity) instanceof ComingSoonFragment);
        View pane = activity.findViewById(R.id.paneLayout);
        await(() -> pane.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, pane.getVisibility());
    }

    @Test
    public void theOperatorsContentShowsOnHomeInThePanelAndOnBookingHome() throws Exception {
        // load fills the catalog with a full set of content, which the checks below see as two
        // doctors, three panel services and two facilities.
        backend.catalog.load();
        signUp("971500000006");
        MainActivity activity = start();
        ViewPager2 pager = activity.findViewById(R.id.activity_style_login_viewpager);
        // Home is page 0, found through the pager adapter's f plus item id tag.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(0));
        await(() -> home.topDoctorsAdapter != null && home.topDoctorsAdapter.getItemCount() == 2);
        assertEquals(2, home.topDoctorsAdapter.getItemCount());
        // a new account's panel holds the operator's services; its first opens booking home
        await(() -> !AppCache.store.getString("personalConfigJson", "").isEmpty());
        Dialog panel = panel(activity);
        await(() -> firstPage(panel, R.id.lock_sport_vp) != null && firstPage(panel, R.id.lock_sport_vp).getChildCount() == 3);
        assertEquals(List.of("Booking", "Vaccination record", "Test results"), names(firstPage(panel, R.id.lock_sport_vp)));
        rows(firstPage(panel, R.id.lock_sport_vp)).get(0).performClick();
        RecyclerView[] facilities = new RecyclerView[1];
        // The chained checks stop at the first missing piece. The found list is stored in a
        // one-element array because a lambda can only assign through an effectively final
        // reference.
        await(() -> top(activity) instanceof BookingFragment && top(activity).getView() != null
                && (facilities[0] = top(activity).getView().findViewById(R.id.rv_facilities_list)) != null
                && facilities[0].getAdapter() != null && facilities[0].getAdapter().getItemCount() == 2);
        assertEquals(2, facilities[0].getAdapter().getItemCount());
    }

    /** Drags the first row of the editor's list below the second, as ItemTouchHelper does. */
    static void dragFirstDown(RecyclerView list) throws Exception {
        // ItemTouchHelper is attached to a list as one of its item decorations, so it is found by
        // scanning them; if several match, the last one is used.
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        // The callback has no accessor, so it is read from ItemTouchHelper's private mCallback
        // field by reflection.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Repeats a drag as ItemTouchHelper runs it: the first holder is selected for dragging,
        // moved onto the second, then released with clearView.
        callback.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        callback.onMove(list, first, list.findViewHolderForAdapterPosition(1));
        callback.clearView(list, first);
    }

    /** Opens a panel list's editor from its header. */
    static RecyclerView editor(MainActivity activity, int header, Class<?> type) throws InterruptedException {
        // The header in the panel opens the editor. The wait for two rows matches the two-item
        // lists these tests save.
        panel(activity).findViewById(header).performClick();
        await(() -> type.isInstance(top(activity)) && top(activity).getView() != null);
        // The favourites editor uses favorite_service_list, and any other type uses
        // rv_quick_record.
        RecyclerView list = top(activity).getView().findViewById(type == FavoriteServiceFragment.class ? R.id.favorite_service_list : R.id.rv_quick_record);
        await(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void reorderedFavouritesAreSavedAndShowInTheNextPanel() throws Exception {
        backend.catalog.addService("a", "A", "");
        backend.catalog.addService("b", "B", "");
        signUp("971500000003");
        saveConfig("favoriteService", "a", "b");
        MainActivity activity = start();
        await(() -> !AppCache.store.getString("personalConfigJson", "").isEmpty());
        RecyclerView list = editor(activity, R.id.ll_antifall_btn1, FavoriteServiceFragment.class);
        dragFirstDown(list);
        Thread.sleep(600);
        ((FavoriteServiceFragment) top(activity)).binding.actionBar.getMenuTextView0().performClick();
        // Saving leaves the editor. Both the order saved on the Backend and the next panel then
        // show b before a.
        await(() -> !(top(activity) instanceof FavoriteServiceFragment));
        assertEquals(List.of("b", "a"), savedIds("favoriteService"));
        Dialog panel = panel(activity);
        await(() -> firstPage(panel, R.id.lock_sport_vp) != null);
        assertEquals(List.of("B", "A"), names(firstPage(panel, R.id.lock_sport_vp)));
    }

    @Test
    public void quickRecordsSavedOnlyWhenTheOrderChanged() throws Exception {
        backend.catalog.addService("w", "Water", "");
        backend.catalog.addService("s", "Sleep", "");
        signUp("971500000004");
        saveConfig("quickRecord", "w", "s");
        MainActivity activity = start();
        await(() -> !AppCache.store.getString("personalConfigJson", "").isEmpty());
        // saving an untouched list only leaves the editor
        editor(activity, R.id.ll_antifall_btn3, QuickRecordFragment.class);
        ((QuickRecordFragment) top(activity)).binding.actionBar.getMenuTextView0().performClick();
        await(() -> !(top(activity) instanceof QuickRecordFragment));
        assertEquals(List.of("w", "s"), savedIds("quickRecord"));
        // The editor is opened again from a fresh panel. This time the drag swaps the rows before
        // saving, so the saved order becomes s, w.
        RecyclerView list = editor(activity, R.id.ll_antifall_btn3, QuickRecordFragment.class);
        dragFirstDown(list);
        ((QuickRecordFragment) top(activity)).binding.actionBar.getMenuTextView0().performClick();
        await(() -> !(top(activity) instanceof QuickRecordFragment));
        assertEquals(List.of("s", "w"), savedIds("quickRecord"));
    }

    @Test
    public void signInAndSignOutEventsSwitchThePanelLists() throws Exception {
        backend.catalog.addService("a", "A", "");
        MainActivity activity = start();
        Dialog guestPanel = panel(activity);
        // As a guest with no saved favourites, the dot row is empty.
        assertEquals(0, ((LinearLayout) guestPanel.findViewById(R.id.ll_antifall_btn2)).getChildCount());
        guestPanel.dismiss();
        signUp("971500000005");
        saveConfig("favoriteService", "a");
        // past loadPersonalConfig's half-second guard (wall clock), so the load the event asks for runs
        Thread.sleep(600);
        // The sign-in event makes the screen load the personal config again, now with the saved
        // token.
        LiveEventBus.get("EVENT_LOGIN_SUCCESS").post(true);
        // this screen's own lists (the screens of earlier tests answer the event too)
        java.lang.reflect.Field items = MainActivity.class.getDeclaredField("favoriteServiceItems");
        items.setAccessible(true);
        await(() -> {
            try {
                List<?> list = (List<?>) items.get(activity);
                return list != null && list.size() == 1;
            } catch (IllegalAccessException e) {
                // Wraps the checked reflection exception so the lambda fits BooleanSupplier.
                throw new AssertionError(e);
            }
        });
        Dialog panel = panel(activity);
        await(() -> firstPage(panel, R.id.lock_sport_vp) != null);
        assertEquals(List.of("A"), names(firstPage(panel, R.id.lock_sport_vp)));
        panel.dismiss();
        // After the sign-out event the panel is back to the guest state, with no dots.
        LiveEventBus.get("EVENT_BACK_TO_LOGIN").post("+971-500000005-true");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) panel(activity).findViewById(R.id.ll_antifall_btn2)).getChildCount());
    }
}
