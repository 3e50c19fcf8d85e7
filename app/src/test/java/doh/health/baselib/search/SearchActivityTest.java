/*
 * Exercises the search screen's saved history under Robolectric. Each test seeds a JSON array of
 * strings under "key_search_history" in AppCache.featureFlags, builds SearchActivity, drives its
 * views, and checks the result code and the KEY_SEARCH_TEXT extra through the activity's shadow.
 * The stored list is read back only after pause, stop and destroy, so the assertions cover what
 * the activity has written by the end of that teardown.
 */
package doh.health.baselib.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import doh.health.baselib.R;
import doh.health.shield.AppTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import storage.AppCache;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTest {

    /**
     * Parses the stored JSON array back into an immutable list; it expects an array to be stored,
     * because an empty stored string gives Gson a null array and List.of would then fail.
     */
    private List<String> savedHistory() {
        return List.of(new Gson().fromJson(AppCache.featureFlags.getString("key_search_history", ""), String[].class));
    }

    @Test
    public void searchedTextComesBackAndTopsAHistoryOfTwenty() {
        // Twenty entries make a full history, with "term 1" at index 0 and "term 20" at index 19.
        List<String> history = new ArrayList<>();
        for (int i = 1; i <= 20; i++) history.add("term " + i);
        AppCache.featureFlags.putString("key_search_history", new Gson().toJson(history));

        // setup() runs create, start and resume, so the adapter already holds the twenty seeded
        // entries when it is first checked.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        assertEquals(20, activity.adapter.getItemCount());
        ((EditText) activity.findViewById(R.id.edt_search)).setText("  clinic ");
        // Any typed text, even text padded with spaces, makes the delete icon visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_edit_delete).getVisibility());
        activity.findViewById(R.id.tv_search).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned text is trimmed, so "  clinic " comes back as "clinic".
        assertEquals("clinic", shadowOf(activity).getResultIntent().getStringExtra(SearchActivity.KEY_SEARCH_TEXT));
        controller.pause().stop().destroy();
        // The list stays at twenty: "clinic" goes in at index 0 and shifts "term 1" to index 1,
        // which pushes "term 20" off the end and leaves "term 19" last at index 19.
        List<String> saved = savedHistory();
        assertEquals(20, saved.size());
        assertEquals("clinic", saved.get(0));
        assertEquals("term 19", saved.get(19));
    }

    @Test
    public void historyChipsCanBeDeletedAndOneTappedIsReturned() {
        // Seeded in the order a, b, c.
        AppCache.featureFlags.putString("key_search_history", new Gson().toJson(List.of("a", "b", "c")));
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // The chip's iv_delete is tapped only after img_clear and an idle main looper, and tv_done
        // closes that step afterwards.
        activity.findViewById(R.id.img_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView creates child views only during measure and layout, so without these calls
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Deletes the first chip, "a", which leaves b and c.
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        activity.findViewById(R.id.tv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Lays out again so the children match the two remaining items.
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, activity.adapter.getItemCount());

        // Child 1 is now "c". Tapping a chip returns its text and finishes the activity.
        list.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("c", shadowOf(activity).getResultIntent().getStringExtra(SearchActivity.KEY_SEARCH_TEXT));
        controller.pause().stop().destroy();
        // The tapped "c" moves to the front ahead of "b".
        assertEquals(List.of("c", "b"), savedHistory());
    }

    @Test
    public void blankSearchReturnsNothingAndLeavesTheHistory() {
        AppCache.featureFlags.putString("key_search_history", new Gson().toJson(List.of("a")));
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("   ");
        activity.findViewById(R.id.tv_search).performClick();
        // An empty string comes back rather than null, and the single "a" stays as the whole
        // history, so an empty search is not recorded.
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra(SearchActivity.KEY_SEARCH_TEXT));
        controller.pause().stop().destroy();
        assertEquals(List.of("a"), savedHistory());
    }
}
