/*
 * Tests the habit list and habit edit screens hosted in MainActivity. Each test starts signed in,
 * with EatBreakfast and EatFruit chosen on the server. Ticking a habit updates the server and
 * posts an event. A habit dropped on the server meanwhile is refused with a toast. The edit screen
 * adds, removes, reorders and saves habits, and removing every habit shows the empty layout.
 * habits reads the server's list for comparison, child forces a layout so rows exist, and open
 * navigates and waits; CaloriesFragmentTest also uses open.
 */
package doh.health.healthmodule;

import static doh.health.healthmodule.HealthFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import doh.health.baselib.R;
import doh.health.baselib.beans.HealthHabitDataBean;
import doh.health.healthmodule.ui.fragment.HealthHabitEditFragment;
import doh.health.healthmodule.ui.fragment.HealthHabitFragment;
import doh.health.shield.AppTest;
import doh.health.shield.ui.activity.main.MainActivity;
import com.ellaria.framework.app.manage.MNavigator;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HealthHabitFragmentTest extends AppTest {
    final Backend backend = new Backend();
    MainActivity activity;

    @Before
    public void start() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234580");
        Map<String, Object> params = new HashMap<>();
        params.put("typeList", Arrays.asList("EatBreakfast", "EatFruit"));
        // The choice is saved before the activity is built, so the first load already has the two
        // habits.
        RequestManager.api().editHealthHabit(params).blockingFirst();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Reads the habit list straight from the server, in its stored order, so tests can compare it
     * with the screen.
     */
    static List<HealthHabitDataBean> habits() {
        return RequestManager.api().getHealthHabitList(new HashMap<>()).blockingFirst().response.list;
    }

    @Test
    public void aHabitIsTickedAndUnticked() throws Exception {
        HealthHabitFragment fragment = open(activity, "al://app/health/HealthHabitFragment", HealthHabitFragment.class);
        await(() -> fragment.habitAdapter.getItemCount() == 2);
        Object[] posted = new Object[1];
        LiveEventBus.get("EVENT_HANDLE_HEALTH_HABIT").observeForever(value -> posted[0] = value);

        // The first tap sets tc and kc of the first habit to 1, on the server and in the
        // fragment's list.
        child(fragment.binding.habitList, 0).performClick();
        await(() -> posted[0] != null);
        assertEquals(1, habits().get(0).tc);
        assertEquals(1, habits().get(0).kc);
        await(() -> ((HealthHabitDataBean) fragment.habitList.get(0)).tc == 1);

        // The event holder is cleared so the next await waits for the second tap's event. That tap
        // sets both counters back to 0.
        posted[0] = null;
        child(fragment.binding.habitList, 0).performClick();
        await(() -> posted[0] != null);
        assertEquals(0, habits().get(0).tc);
        assertEquals(0, habits().get(0).kc);
    }

    @Test
    public void aHabitDroppedMeanwhileIsNotTicked() throws Exception {
        HealthHabitFragment fragment = open(activity, "al://app/health/HealthHabitFragment", HealthHabitFragment.class);
        await(() -> fragment.habitAdapter.getItemCount() == 2);
        // The server now holds only EatFruit while the screen still lists EatBreakfast first.
        // Tapping it makes the server refuse with the toast text checked below, and no event is
        // posted.
        Map<String, Object> params = new HashMap<>();
        params.put("typeList", Arrays.asList("EatFruit"));
        RequestManager.api().editHealthHabit(params).blockingFirst();
        Object[] posted = new Object[1];
        LiveEventBus.get("EVENT_HANDLE_HEALTH_HABIT").observeForever(value -> posted[0] = value);

        child(fragment.binding.habitList, 0).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Habit EatBreakfast is not chosen", ShadowToast.getTextOfLatestToast());
        assertNull(posted[0]);
        // After the refusal, the local tc counter stays at 0.
        assertEquals(0, ((HealthHabitDataBean) fragment.habitList.get(0)).tc);
    }

    /** The row of the list at the index, once the list is laid out. */
    static android.view.View child(androidx.recyclerview.widget.RecyclerView list, int index) {
        // measure with 0 specs (unspecified) and a 1000 × 2000 layout make RecyclerView create its
        // rows. Before a layout, getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(index);
    }

    /** Opens the screen of the route key on the main screen, as the app's taps do; returns it once on top. */
    static <T> T open(MainActivity activity, String route, Class<T> type) throws InterruptedException {
        // Navigation happens later, so the helper waits until the current fragment is of the
        // requested type and resumed. Only then does it cast it.
        new MNavigator.FragmentBuilder(activity).setJumpType(1).setScreenPath(route).build().go();
        await(() -> type.isInstance(activity.getMFragmentManager().getCurrentFragment())
                && activity.getMFragmentManager().getCurrentFragment().isResumed());
        return type.cast(activity.getMFragmentManager().getCurrentFragment());
    }

    @Test
    public void habitsAreAddedRemovedReorderedAndSaved() throws Exception {
        HealthHabitFragment list = open(activity, "al://app/health/HealthHabitFragment", HealthHabitFragment.class);
        await(() -> list.habitAdapter.getItemCount() == 2);
        list.requireView().findViewById(R.id.actionbar_image_menu0).performClick();
        await(() -> activity.getMFragmentManager().getCurrentFragment() instanceof HealthHabitEditFragment
                && activity.getMFragmentManager().getCurrentFragment().isResumed());
        HealthHabitEditFragment edit = (HealthHabitEditFragment) activity.getMFragmentManager().getCurrentFragment();
        // The edit screen starts with four options.
        assertEquals(4, edit.optionList.size());

        // add the first option, remove breakfast, then drag the added one to the top
        child(edit.binding.unAddedList, 0).findViewById(R.id.iv_add).performClick();
        child(edit.binding.addedList, 0).findViewById(R.id.iv_delete).performClick();
        // The rows changed, so the list is laid out again before view holders are looked up by
        // position.
        edit.binding.addedList.measure(0, 0);
        edit.binding.addedList.layout(0, 0, 1000, 2000);
        // Moving position 1 onto 0 gives the order added, EatFruit. That is the order the saved
        // list and the server must show.
        edit.touchCallback.onMove(edit.binding.addedList, edit.binding.addedList.findViewHolderForAdapterPosition(1),
                edit.binding.addedList.findViewHolderForAdapterPosition(0));
        String added = ((HealthHabitDataBean) edit.selectedList.get(0)).type;

        edit.requireView().findViewById(R.id.actionbar_text_menu0).performClick();
        await(() -> list.habitList.size() == 2 && added.equals(((HealthHabitDataBean) list.habitList.get(0)).type));
        assertEquals(Arrays.asList(added, "EatFruit"), Arrays.asList(habits().get(0).type, habits().get(1).type));
    }

    @Test
    public void removingEveryHabitLeavesTheEmptyList() throws Exception {
        HealthHabitFragment list = open(activity, "al://app/health/HealthHabitFragment", HealthHabitFragment.class);
        await(() -> list.habitAdapter.getItemCount() == 2);
        list.requireView().findViewById(R.id.actionbar_image_menu0).performClick();
        await(() -> activity.getMFragmentManager().getCurrentFragment() instanceof HealthHabitEditFragment
                && activity.getMFragmentManager().getCurrentFragment().isResumed());
        HealthHabitEditFragment edit = (HealthHabitEditFragment) activity.getMFragmentManager().getCurrentFragment();
        // Each delete removes row 0, so two presses clear both habits. Saving then leaves the
        // server list empty and shows the empty layout.
        for (int i = 0; i < 2; i++) child(edit.binding.addedList, 0).findViewById(R.id.iv_delete).performClick();
        edit.requireView().findViewById(R.id.actionbar_text_menu0).performClick();
        await(() -> list.binding.emptyLayout.getRoot().getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, habits().size());
    }
}
