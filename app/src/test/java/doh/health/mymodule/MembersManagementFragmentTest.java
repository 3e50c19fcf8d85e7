/*
 * Tests the family member management page against a stub backend. The member's account is verified
 * first, then the user's; the member is added to the user's family and chosen from the strip
 * before the page is pushed. The test sets a nickname through a dialog, checked on screen and on
 * the server. It then deletes the member and checks the user is back on the family members page
 * with one entry in the strip and on the server. inDialog() finds views in whichever dialog is
 * open.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.manage.MNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ai.security.rootbeer.NavigationHelper;
import doh.health.mymodule.ui.MembersManagementFragment;
import doh.health.mymodule.ui.MyFamilyMembersFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class MembersManagementFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static View inDialog(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in the shown list, so only a dialog still showing counts. The
            // method returns null when no showing dialog has the view.
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog.findViewById(id);
        }
        return null;
    }

    @Test
    public void theMembersNicknameIsSavedAndRemovingThemLeavesTheStrip() throws Exception {
        // The member's account is set up first so its EID belongs to a verified account. The user
        // signs in last, so every later call acts as the user.
        MyFamilyMembersFragmentTest.signInVerified(backend, "501234568", "784199000000002");
        MyFamilyMembersFragmentTest.signInVerified(backend, "501234567", "784199000000001");
        MyFamilyMembersFragmentTest.addMember(backend, "784199000000002", "501234568");
        MyTabHost host = MyFamilyMembersFragmentTest.chooseMember(1);
        // This overload pushes the page without an argument bundle; the chosen member is what the
        // page works on.
        NavigationHelper.navigate(new MNavigator.FragmentBuilder(host), 2, "al://app/my/MembersManagementFragment");
        MyTabHost.idle();
        MembersManagementFragment screen = (MembersManagementFragment) host.top();

        screen.requireView().findViewById(R.id.nickname_root).performClick();
        View save = inDialog(R.id.t_save);
        assertFalse(save.isEnabled()); // nothing typed yet
        ((EditText) inDialog(R.id.e_content)).setText("Grandpa");
        save.performClick();
        TextView nickname = screen.requireView().findViewById(R.id.tv_nickname_content);
        MyTabHost.await(() -> "Grandpa".contentEquals(nickname.getText()));
        // Index 1 on the server is the member chosen at strip position 1.
        assertEquals("Grandpa", RequestManager.getApi().getFamilyMembers().blockingFirst().response.getList().get(1).getNickName());

        screen.requireView().findViewById(R.id.tv_delete_member).performClick();
        // Deleting asks first; tv_delete in that dialog confirms it.
        inDialog(R.id.tv_delete).performClick();
        MyTabHost.await(() -> host.top() instanceof MyFamilyMembersFragment);
        RecyclerView strip = host.findViewById(R.id.rv_family_members_1);
        // The strip reloads asynchronously after the page returns, so the test waits for the count
        // to drop.
        MyTabHost.await(() -> strip.getAdapter().getItemCount() == 1);
        assertEquals(1, RequestManager.getApi().getFamilyMembers().blockingFirst().response.getList().size());
        assertEquals(1, strip.getAdapter().getItemCount());
    }
}
