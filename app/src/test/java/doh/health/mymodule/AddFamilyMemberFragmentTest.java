/*
 * Tests adding a family member through the member's EID and a code sent to the member's phone. The
 * member's account and the main user's account are both registered as verified, and the members
 * page is opened. fill taps the add icon and enters an EID and the member's phone. The test then
 * drives the OTP activity from the started intent and hands its result back to the host. Finally
 * it checks the success view, the refreshed member strip, the refusal of a repeat add, and the
 * names shown.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import doh.health.mymodule.databinding.MyFragmentAddFamilyMemberBinding;
import doh.health.mymodule.ui.AddFamilyMemberFragment;
import doh.health.shield.AppTest;
import doh.health.shield.ui.activity.login.SmsOtpActivity;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class AddFamilyMemberFragmentTest extends AppTest {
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

    /**
     * fill assumes the members page is on screen; it idles so the add page is on top before
     * reading its binding, and always enters the member's phone 501234568.
     */
    private static MyFragmentAddFamilyMemberBinding fill(MyTabHost host, String eid) {
        host.findViewById(R.id.iv_add_member).performClick();
        MyTabHost.idle();
        MyFragmentAddFamilyMemberBinding b = ((AddFamilyMemberFragment) host.top()).binding;
        b.edtEid.setText(eid);
        b.edtPhone.setText("501234568");
        return b;
    }

    @Test
    public void theMembersCodeAddsThemToTheStripAndASecondAddIsRefused() throws Exception {
        MyFamilyMembersFragmentTest.signInVerified(backend, "501234568", "784199000000002");
        MyFamilyMembersFragmentTest.signInVerified(backend, "501234567", "784199000000001");
        MyTabHost host = MyTabHost.open("al://app/my/MyFamilyMembersFragment");
        MyFragmentAddFamilyMemberBinding b = fill(host, "785199000000002"); // an EID starts with 784
        // With the 785 prefix the send-code button stays disabled, so the correct EID is entered
        // before the click.
        assertFalse(b.tvSendOtp.isEnabled());
        b.edtEid.setText("784199000000002");
        b.tvSendOtp.performClick();

        // This is the start request made for the code screen; its intent carries the flow type and
        // the EID.
        Intent otp = IdentityVerificationFragmentTest.launched(host).intent;
        assertEquals(8, otp.getIntExtra("type", 0));
        // Worked example: 784199000000002 is sent grouped as 3, 4, 7 and 1 digits,
        // 784-1990-0000000-2.
        assertEquals("784-1990-0000000-2", otp.getStringExtra("eid"));
        SmsOtpActivity code = Robolectric.buildActivity(SmsOtpActivity.class, otp).setup().get();
        // The code goes to the member's phone, which the backend keys with the 971 prefix.
        code.binding.smsCodeInput.setText(backend.lastOtp("971501234568"));
        MyTabHost.await(code::isFinishing);
        // Handing the code screen's result back to the host triggers the add page's result
        // handling; without it the success view never appears.
        shadowOf(host).receiveResult(otp, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        assertEquals(View.VISIBLE, b.llSucceed.getVisibility());
        assertFalse(b.tvSendOtp.isShown()); // the whole form, not the phone row alone, makes way for it
        b.tvOk.performClick();
        RecyclerView strip = host.findViewById(R.id.rv_family_members_1);
        // After OK the members strip reloads, and two entries are expected.
        MyTabHost.await(() -> strip.getAdapter().getItemCount() == 2);
        assertEquals(2, strip.getAdapter().getItemCount());

        // The same EID again is refused by the backend, which shows up as a toast.
        fill(host, "784199000000002").tvSendOtp.performClick();
        MyTabHost.await(() -> "This family member has already been added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("This family member has already been added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRegisterNamesTheVerifiedUserAndTheMemberAdded() throws Exception {
        // Neither name asserted below is passed in by the test; both come from the backend's data.
        backend.catalog.load();
        MyFamilyMembersFragmentTest.signInVerified(backend, "501234567", "784198512345671");
        MyTabHost host = MyTabHost.open("al://app/my/MyFamilyMembersFragment");
        TextView name = host.findViewById(R.id.t_name);
        // The profile loads asynchronously, so the name is read only once it has text.
        MyTabHost.await(() -> name.length() > 0);
        assertEquals("Khalid Mansour", name.getText().toString());

        fill(host, "784199012345672").tvSendOtp.performClick();
        Intent otp = IdentityVerificationFragmentTest.launched(host).intent;
        SmsOtpActivity code = Robolectric.buildActivity(SmsOtpActivity.class, otp).setup().get();
        code.binding.smsCodeInput.setText(backend.lastOtp("971501234568"));
        MyTabHost.await(code::isFinishing);
        shadowOf(host).receiveResult(otp, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        // The success text names the added member, not the signed-in user.
        assertEquals("Layla Mansour", ((AddFamilyMemberFragment) host.top()).binding.tvSucceed.getText().toString());
    }
}
