/*
 * Drives the binding management page against a stub backend. It signs in a verified user, adds one
 * family member through the member code, then checks the member row's EID masking, that the user's
 * own row can't be unbound, and that the member's row can. The backend is started before each test
 * and its port is written into the hostSwitch flag so the app's requests reach it; it is stopped
 * after each test.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class BindingManageFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        // start(0) returns the port the stub listens on, and the loopback URL built from it
        // becomes the host the app sends requests to.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Taps the row's unbind and confirms it. */
    private static void unbind(RecyclerView list, int row) {
        // The row must already have a view holder; tapping its status icon opens the confirm
        // dialog.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_binding_status).performClick();
        // Dialogs from earlier taps stay in the shown list, so only one still showing with a
        // delete button is confirmed. The list is copied so a click that opens or closes a dialog
        // can't disturb the loop.
        for (Dialog dialog : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_delete) != null) dialog.findViewById(R.id.tv_delete).performClick();
        }
    }

    @Test
    public void aMemberIsUnboundAfterTheConfirmButTheUserThemselfIsNot() throws Exception {
        MyFamilyMembersFragmentTest.signInVerified(backend, "501234567", "784199000000001");
        MyFamilyMembersFragmentTest.addMember(backend, "784199000000002", "501234568");
        MyTabHost host = MyTabHost.open("al://app/my/BindingManagement");
        RecyclerView list = host.findViewById(R.id.r_manages);
        MyTabHost.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        TextView eid = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.t_eid);
        // The EID's middle seven digits stay hidden until it is tapped: 784199000000002 shows as
        // 784-1990-*******-2, then as 784-1990-0000000-2.
        assertEquals("784-1990-*******-2", eid.getText().toString());
        eid.performClick();
        assertEquals("784-1990-0000000-2", eid.getText().toString());

        // Row 0 is the signed-in user.
        unbind(list, 0);
        MyTabHost.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("You can't unbind yourself", ShadowToast.getTextOfLatestToast());
        unbind(list, 1);
        MyTabHost.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // The server's own list also holds one entry, so the unbind reached the backend and not
        // only the adapter.
        assertEquals(1, RequestManager.getApi().getExecutor().blockingFirst().response.getList().size());
    }
}
