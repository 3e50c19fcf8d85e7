/*
 * Checks the data sync page in two modes. Opened without arguments, it hides its save button.
 * Pushed again with type 1, it shows save, which asks Health Connect for permissions. A cancelled
 * answer keeps the page, and a grant pops it back to the first instance.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.health.connect.client.PermissionController;

import com.ellaria.framework.app.manage.MNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ai.security.rootbeer.NavigationHelper;
import doh.health.shield.AppTest;

@RunWith(RobolectricTestRunner.class)
public class DataSyncFragmentTest extends AppTest {
    @Test
    public void saveAsksHealthConnectAndAGrantGoesBack() {
        MyTabHost host = MyTabHost.open("al://app/my/DataSyncFragment");
        Fragment plain = host.top();
        assertEquals(View.GONE, plain.requireView().findViewById(R.id.t_save).getVisibility());
        Bundle type = new Bundle();
        // Type 1 is the argument that turns the save button on; the plain instance above was
        // opened without it.
        type.putInt("type", 1);
        NavigationHelper.navigate(new MNavigator.FragmentBuilder(host), 2, "al://app/my/DataSyncFragment", type);
        MyTabHost.idle();
        Fragment sync = host.top();
        View save = sync.requireView().findViewById(R.id.t_save);
        assertEquals(View.VISIBLE, save.getVisibility());

        // nothing granted: the page stays
        save.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PermissionController.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        MyTabHost.idle();
        // assertSame checks the very same fragment instance is still on top, so a refusal neither
        // pops nor replaces the page.
        assertSame(sync, host.top());

        save.performClick();
        asked = shadowOf(host).getNextStartedActivityForResult();
        // Granting exactly the permissions that were asked for, by echoing the request's own
        // array, is what lets the page pop.
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(
                PermissionController.EXTRA_GRANTED_PERMISSIONS, asked.intent.getStringArrayExtra(PermissionController.EXTRA_PERMISSIONS)));
        MyTabHost.idle();
        // The pop lands on the plain instance opened first, not on a new page.
        assertSame(plain, host.top());
    }
}
