/*
 * Two tests. The first walks the devices page through Health Connect authorisation: the data sync
 * entry shows while the health row is hidden, and its detail page's authorize button asks for
 * three permissions. Granting them closes the detail page, and a newly opened devices page then
 * shows the health row and hides the sync entry. The second builds the rationale activity alone
 * and checks its title and that it has no authorize button.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.health.connect.client.PermissionController;

import com.ellaria.framework.app.manage.MNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ai.security.rootbeer.NavigationHelper;
import doh.health.mymodule.ui.DeviceManagerDetailFragment;
import doh.health.mymodule.ui.DeviceManagerNewFragment;
import doh.health.mymodule.ui.PermissionsRationaleActivity;
import doh.health.shield.AppTest;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerFragmentTest extends AppTest {
    @Test
    public void authorisingHealthConnectShowsTheGrantedState() throws Exception {
        MyTabHost host = MyTabHost.open("al://app/my/DevicesManagementNewFragment");
        // The entry's visibility is settled asynchronously, so the test waits for it before
        // reading the health row.
        MyTabHost.await(() -> host.findViewById(R.id.tv_data_sync).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, host.findViewById(R.id.l_health).getVisibility());

        host.findViewById(R.id.tv_data_sync).performClick();
        MyTabHost.idle();
        DeviceManagerDetailFragment detail = (DeviceManagerDetailFragment) host.top();
        detail.requireView().findViewById(R.id.tv_authorize).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PermissionController.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        String[] permissions = asked.intent.getStringArrayExtra(PermissionController.EXTRA_PERMISSIONS);
        // Exactly three permissions are requested; the grant below returns the same array, so all
        // of them are granted.
        assertEquals(3, permissions.length);

        // Health Connect grants them
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(PermissionController.EXTRA_GRANTED_PERMISSIONS, permissions));
        MyTabHost.idle();
        // After the grant, the detail page closes and the devices page is on top again.
        assertTrue(host.top() instanceof DeviceManagerNewFragment);
        // the devices page opened again shows the granted state
        NavigationHelper.navigate(new MNavigator.FragmentBuilder(host), 2, "al://app/my/DevicesManagementNewFragment", null);
        MyTabHost.idle();
        DeviceManagerNewFragment devices = (DeviceManagerNewFragment) host.top();
        View health = devices.requireView().findViewById(R.id.l_health);
        // The health row appears only after an asynchronous check, hence the wait before
        // asserting.
        MyTabHost.await(() -> health.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, health.getVisibility());
        assertEquals(View.GONE, devices.requireView().findViewById(R.id.tv_data_sync).getVisibility());
    }

    @Test
    public void theRationaleScreenTellsWhatIsRead() {
        // setup() takes the activity through create, start and resume, so its views exist.
        PermissionsRationaleActivity rationale = Robolectric.buildActivity(PermissionsRationaleActivity.class).setup().get();
        assertEquals(rationale.getString(doh.health.baselib.R.string.string_my_data_sync_title_1),
                ((TextView) rationale.findViewById(R.id.t_title)).getText().toString());
        // On the rationale screen the authorize button stays hidden; only its explanatory text is
        // shown.
        assertEquals(View.GONE, rationale.findViewById(R.id.tv_authorize).getVisibility());
    }
}
