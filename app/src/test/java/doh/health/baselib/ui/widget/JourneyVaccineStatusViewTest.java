/*
 * Builds a JourneyVaccineStatusView in a plain activity and gives it one stage with three vaccines
 * whose accepted values are 1, 2 and 0. It then checks the title and that one mark is drawn per
 * vaccine. Clicking the view opens a dialog, and each row of the dialog's list adapter is bound by
 * hand to read the order of names.
 */
package doh.health.baselib.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import doh.health.baselib.R;
import doh.health.baselib.beans.NIPBean;
import doh.health.baselib.beans.NIPVaccinationBean;
import doh.health.baselib.ui.adapter.ChildrenVaccineProcessAdapter;
import doh.health.shield.AppTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JourneyVaccineStatusViewTest extends AppTest {
    /**
     * Sets only a name and an accepted value on the entry, the two fields the view and its dialog
     * are checked on.
     */
    private static NIPVaccinationBean vaccine(String name, int accepted) {
        NIPVaccinationBean bean = new NIPVaccinationBean();
        bean.setName(name);
        bean.setAccepted(accepted);
        return bean;
    }

    @Test
    public void showsOneMarkPerVaccineAndListsTheOpenOnesFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The top_title attribute says "Birth", but the later assertion expects the stage name, so
        // the text set by initData replaces the attribute value.
        JourneyVaccineStatusView view = new JourneyVaccineStatusView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.top_title, "Birth").build());
        NIPBean stage = new NIPBean();
        stage.setName("2 months");
        // List.of gives an immutable list, and the ArrayList copy hands the bean a mutable one.
        stage.setVaccineList(new ArrayList<>(List.of(vaccine("BCG", 1), vaccine("HepB", 2), vaccine("OPV", 0))));
        view.initData(stage);
        assertEquals("2 months", ((TextView) view.findViewById(R.id.top_title_tv)).getText().toString());
        // Three children for three entries: one mark per vaccine, whatever its accepted value.
        assertEquals(3, ((ViewGroup) view.findViewById(R.id.vaccination_layout)).getChildCount());

        view.performClick();
        // getLatestDialog returns the most recently shown dialog, which here is the one the click
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2 months", ((TextView) dialog.findViewById(R.id.tv_vaccine_date_name)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.rv_vaccine_progress);
        ChildrenVaccineProcessAdapter adapter = (ChildrenVaccineProcessAdapter) list.getAdapter();
        List<String> order = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding a holder for each position reads the adapter's order without
            // depending on the dialog's list being laid out.
            ChildrenVaccineProcessAdapter.ChildrenVaccineProcessViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            order.add(holder.getName().getText().toString());
        }
        // The input was BCG(1), HepB(2), OPV(0). The entry with accepted 1 moves to the end, and
        // the other two keep their relative order.
        assertEquals(List.of("HepB", "OPV", "BCG"), order);
    }
}
