/*
 * Feeds the missing doses page a list of journey stages by setting the NIP list on
 * CommonJumpUtil's shared instance, then checks how stages are counted. The shared value is set
 * before the activity is built and the page opened. A stage gets a row only if some vaccine in it
 * has accepted 0.
 */
package doh.health.homemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.beans.NIPBean;
import doh.health.baselib.utils.CommonJumpUtil;
import doh.health.homemodule.ui.fragment.AllMissingDosesFragment;
import doh.health.shield.AppTest;

/** The missing doses of the journey's stages (handed over as the journey does, through CommonJumpUtil). */
@RunWith(RobolectricTestRunner.class)
public class AllMissingDosesFragmentTest extends AppTest {

    private AllMissingDosesFragment open(String nip) {
        // The TypeToken supplies the generic ArrayList<NIPBean> type, and Gson's lenient reading
        // accepts the unquoted keys and single quotes.
        CommonJumpUtil.INSTANCE.setsNip(new Gson().fromJson(nip, new TypeToken<ArrayList<NIPBean>>() { }.getType()));
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        AllMissingDosesFragment page = (AllMissingDosesFragment) activity.open("al://app/home/AllMissingDosesFragment");
        // Idling runs the queued layout and adapter work so the list has children to inspect.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void stagesWithDosesNotGivenAreCounted() {
        // Birth has two vaccines with accepted 0 (HepB, OPV), giving "Missing (2)"; 2 months has
        // none, so only one row appears.
        AllMissingDosesFragment page = open("[{name:'Birth',vaccineList:[{name:'BCG',accepted:1},{name:'HepB',accepted:0},{name:'OPV',accepted:0}]},"
                + "{name:'2 months',vaccineList:[{name:'DTaP',accepted:1}]}]");
        assertEquals(View.GONE, page.binding.noMissingLayout.getVisibility());
        assertEquals(1, page.binding.missingDosesList.getChildCount());
        View row = page.binding.missingDosesList.getChildAt(0);
        assertEquals("Birth: Missing (2)", ((TextView) row.findViewById(R.id.missing_doses_title_tv)).getText().toString());
    }

    @Test
    public void allDosesGivenShowTheEmptyView() {
        // Every vaccine is accepted, so there are no rows and the empty view shows.
        AllMissingDosesFragment page = open("[{name:'Birth',vaccineList:[{name:'BCG',accepted:1}]}]");
        assertEquals(View.VISIBLE, page.binding.noMissingLayout.getVisibility());
    }
}
