/*
 * Signs a new, unverified user in on a local server and opens the personal information screen. It
 * checks that the verify row shows and the profile row stays hidden. It then edits the nickname
 * through the dialog and confirms the change both on screen and on the server.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import doh.health.baselib.network.param.UserProfileParam;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void nicknameIsSavedOnTheServerAndAnUnverifiedUserSeesTheVerifyRow() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        // signIn registers the phone by OTP and saves the token, so the account exists but has no
        // verified identity.
        MyTabHost.signIn(backend, "501234567");
        MyTabHost host = MyTabHost.open("al://app/my/PersonalInformationFragment");
        assertEquals(View.VISIBLE, host.findViewById(R.id.l_verify_1).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.l_personal_profile).getVisibility());

        host.findViewById(R.id.l_nickname).performClick();
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.e_content);
        View save = ShadowDialog.getLatestDialog().findViewById(R.id.t_save);
        assertFalse(save.isEnabled()); // nothing typed yet
        edit.setText("Sam");
        save.performClick();
        TextView nickname = host.findViewById(R.id.t_nickname_content);
        // The label changes only after the server answers, so the test waits up to about three
        // seconds for it.
        MyTabHost.await(() -> "Sam".contentEquals(nickname.getText()));
        assertEquals("Sam", nickname.getText().toString());
        // An empty update is used to read back the server's stored profile, which must now hold
        // the new nickName.
        Map<?, ?> profile = (Map<?, ?>) RequestManager.getApi().updateUserProfile(new UserProfileParam()).blockingFirst().response;
        assertEquals("Sam", profile.get("nickName"));
    }
}
