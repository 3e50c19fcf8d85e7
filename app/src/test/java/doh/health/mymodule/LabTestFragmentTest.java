/*
 * Opens the lab test page with nothing to list, so it shows its empty state. It then opens the
 * time filter from the empty view, confirms it, and checks that the dialog closes and the empty
 * state stays.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import doh.health.shield.AppTest;

@RunWith(RobolectricTestRunner.class)
public class LabTestFragmentTest extends AppTest {
    @Test
    public void theEmptyListOffersItsTimeFilter() {
        MyTabHost host = MyTabHost.open("al://app/my/LabTestFragment");
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_empty).getVisibility());
        host.findViewById(R.id.img_sai).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        time.findViewById(doh.health.baselib.R.id.t_done).performClick();
        assertFalse(time.isShowing());
        // Confirming the filter reloads nothing into the list, so the empty view is still shown.
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_empty).getVisibility());
    }
}
