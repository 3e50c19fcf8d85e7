/*
 * Covers the settings screen in three tests, each against its own local server. The first picks a
 * notification sound and checks that it is kept both locally and on the server. It then logs out,
 * checks that the login route starts, and checks that the old token is refused. The other two run
 * the full MainActivity and switch the language through the sheet, checking labels and layout
 * direction. The last checks that a signed-in switch rebuilds the Health page without errors
 * reaching RxJava's global handler. openSettings and pickLanguage share the navigation and sheet
 * handling between the language tests.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ellaria.framework.app.manage.MNavigator;

import doh.health.baselib.network.param.UserProfileParam;
import doh.health.baselib.storage.UserStorage;
import doh.health.healthmodule.ui.fragment.HealthFragment;
import doh.health.mymodule.ui.SettingsFragment;
import doh.health.shield.AppTest;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import doh.health.shield.ui.activity.main.MainActivity;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void pickedSoundIsSavedOnTheServerAndLogOutGoesToLogin() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        // The address is kept so the host setting can be put back after the logout below clears
        // it.
        String host0 = "http://127.0.0.1:" + backend.start(0);
        AppCache.FeatureFlags.putString("hostSwitch", host0);
        // Seeds two sounds. The list's first row is chime, which the tap below picks.
        backend.catalog.addSound("chime", "Chime");
        backend.catalog.addSound("bell", "Bell");
        MyTabHost.signIn(backend, "501234567");
        MyTabHost.route("al://app/main/LoginActivity", MyTabHost.LoginScreen.class);
        MyTabHost host = MyTabHost.open("al://app/my/SettingsFragment");

        host.findViewById(R.id.l_notification).performClick();
        // (the host's own dialog, the rooted-device warning, may be the latest until the list shows)
        MyTabHost.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_notification_sound) != null);
        RecyclerView sounds = ShadowDialog.getLatestDialog().findViewById(R.id.rv_notification_sound);
        sounds.measure(0, 0);
        // The list is laid out by hand so that its rows exist before child 0 is clicked.
        sounds.layout(0, 0, 1000, 1000);
        sounds.getChildAt(0).performClick();
        // The pick is saved locally at once. Reading the profile back with an empty update
        // confirms that the server has it too.
        assertEquals("chime", AppCache.FeatureFlags.getString("key_notification_sound"));
        // The token is saved before logout so it can be tried again afterwards.
        String token = UserStorage.getToken();
        Map<?, ?> profile = (Map<?, ?>) RequestManager.getApi().updateUserProfile(new UserProfileParam()).blockingFirst().response;
        assertEquals("chime", profile.get("notificationSound"));

        host.findViewById(R.id.l_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // tv_agree confirms the logout, and the test waits until the stored login state is gone.
        confirm.findViewById(R.id.tv_agree).performClick();
        MyTabHost.await(() -> !UserStorage.isLoggedIn());
        assertFalse(UserStorage.isLoggedIn());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyTabHost.LoginScreen.class.getName(), next.getComponent().getClassName());
        // Putting back the host and the old token lets one more request reach the same server. The
        // 401 shows that the session ended on the server, not only on the device.
        AppCache.FeatureFlags.putString("hostSwitch", host0); // signing out forgets the server too
        UserStorage.saveToken(token);
        assertEquals(401, RequestManager.getApi().getFamilyMembers().blockingFirst().responseHeader.status);
    }

    /** Opens the settings on the main screen (the My page's settings menu) and returns its view. */
    private static View openSettings(MainActivity main) throws InterruptedException {
        // Navigates on MainActivity's own fragment stack and returns the view only once the
        // settings fragment is current and laid out, so lookups and clicks work at once.
        new MNavigator.FragmentBuilder(main).setScreenPath("al://app/my/SettingsFragment").build().go();
        MyTabHost.await(() -> main.getMFragmentManager().getCurrentFragment() instanceof SettingsFragment
                && main.getMFragmentManager().getCurrentFragment().getView() != null
                && main.getMFragmentManager().getCurrentFragment().getView().isLaidOut());
        return main.getMFragmentManager().getCurrentFragment().requireView();
    }

    /** Picks the row of the language sheet (1 English, 2 Arabic, 3 Hindi) from the settings. */
    private static void pickLanguage(View settings, int row) {
        settings.findViewById(R.id.l_language).performClick();
        // The sheet is found among all shown dialogs by its first row, because another dialog may
        // be the latest one. Only showing dialogs are clicked. row is 1-based, so 2 picks l_sel2.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.l_sel1) != null) {
                dialog.findViewById(new int[] {R.id.l_sel1, R.id.l_sel2, R.id.l_sel3}[row - 1]).performClick();
            }
        }
        MyTabHost.idle();
    }

    @Test
    public void theLanguageChosenShowsTheScreensInItAndArabicRightToLeft() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        // setup takes MainActivity through create, start and resume. After each pick, settings are
        // opened again and the new view is checked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // After the Arabic pick, the language label must be in that language and the layout must
        // run right to left.
        pickLanguage(openSettings(main.get()), 2);
        View settings = openSettings(main.get());
        assertEquals("اللغة", ((TextView) settings.findViewById(R.id.t_language)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, settings.getLayoutDirection());

        // The Hindi pick must turn the direction back to left to right.
        pickLanguage(settings, 3);
        settings = openSettings(main.get());
        assertEquals("भाषा", ((TextView) settings.findViewById(R.id.t_language)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_LTR, settings.getLayoutDirection());

        pickLanguage(settings, 1);
        assertEquals("Language", ((TextView) openSettings(main.get()).findViewById(R.id.t_language)).getText().toString());
    }

    @Test
    public void switchingTheLanguageSignedInShowsTheHealthPageOfTheNewScreen() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        MyTabHost.signIn(backend, "501234569");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        List<Throwable> crashes = new ArrayList<>(); // on a phone, errors reaching here end the app
        // Errors sent to RxJava's global handler are collected instead of thrown. reset in finally
        // restores the default handler, so later tests are not affected.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            pickLanguage(openSettings(main.get()), 2);
            // the Health page restored from the old screen asks for its figures, then the pager
            // replaces it: its answer is dropped, and the page shown gets its own
            HealthFragment[] shown = new HealthFragment[1];
            // Scans the activity's fragments for an added HealthFragment and keeps the last one
            // found in the array, so the lambda can report it. The wait ends once that page has
            // data.
            MyTabHost.await(() -> {
                for (Fragment page : main.get().getSupportFragmentManager().getFragments()) {
                    if (page instanceof HealthFragment && page.isAdded()) shown[0] = (HealthFragment) page;
                }
                return shown[0] != null && shown[0].getPageData() != null;
            });
            // The extra half second and idle give a late answer for the replaced page time to
            // arrive, so any error it raised would land in crashes.
            Thread.sleep(500);
            MyTabHost.idle();
            assertNotNull(shown[0].getPageData());
            // No error reached the global handler during the switch.
            assertEquals(List.of(), crashes);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
