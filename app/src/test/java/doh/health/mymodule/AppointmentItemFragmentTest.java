/*
 * Opens the South Lab detail from the list that AppointmentFragmentTest.openList seeds, and tests
 * cancelling it. The dialog's confirm button leaves the booking approved, while its cancel button
 * cancels it on the server and hides the detail's cancel button. The test then goes back to the
 * list's cancelled tab. status reads a booking's status straight from the backend through the
 * app's API.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import doh.health.baselib.beans.AppointmentsBean;
import doh.health.mymodule.ui.AppointmentItemFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppointmentItemFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void cancelAfterConfirmCancelsOnTheServerAndInTheList() throws Exception {
        MyTabHost host = AppointmentFragmentTest.openList(backend);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // A measure and layout pass is needed before the RecyclerView has a child to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.rl_content).performClick(); // South Lab, approved
        MyTabHost.idle();
        AppointmentItemFragment detail = (AppointmentItemFragment) host.top();
        View cancel = detail.requireView().findViewById(R.id.tv_cancel);
        // An approved booking shows the cancel button.
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // the dialog's confirm button only closes it
        cancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // status asks the server, so this shows that no cancel request was sent.
        assertEquals("APPROVED", status("South Lab"));

        cancel.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Inside the dialog, the view with id tv_cancel is the one that performs the cancellation.
        confirm.findViewById(R.id.tv_cancel).performClick();
        // The cancel request is asynchronous, and the detail's button hides only once it succeeds.
        MyTabHost.await(() -> cancel.getVisibility() == View.GONE);
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals("CANCEL", status("South Lab"));

        // Leaving the detail puts the list back on top so its tabs can be clicked.
        host.getMFragmentManager().backupFragment(detail);
        MyTabHost.idle();
        ((ViewGroup) ((ViewGroup) host.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(2).performClick();
        // The cancelled tab now holds Iron and South Lab, two rows where it held one.
        assertEquals(2, AppointmentFragmentTest.rows(host));
    }

    private static String status(String entity) {
        // blockingFirst waits for the response on this thread; the patient id is the one openList
        // saved.
        for (AppointmentsBean bean : RequestManager.getApi().queryAppointment("784-1").blockingFirst().response.getItems()) {
            if (entity.equals(bean.getEntityName())) return bean.getBookingStatus();
        }
        // null means no booking has that entity name.
        return null;
    }
}
