/*
 * Checks the account settings page for a user with a stored token and phone. It checks the masked
 * number, and that the phone row starts ForgetPwdScreen with type 5 and the password row starts it
 * with type 7. It then plays the end of a phone change by storing a new number and posting the
 * success event: the success page should show the stored number, and returning should refresh the
 * masked one.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.storage.UserStorage;
import doh.health.mymodule.ui.AccountSettingsFragment;
import doh.health.mymodule.ui.ChangePhoneSuccessFragment;
import doh.health.shield.AppTest;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsFragmentTest extends AppTest {
    @Test
    public void maskedPhoneFlowsAndTheNewPhoneAfterAChange() throws Exception {
        UserStorage.saveToken("t");
        UserStorage.savePhoneNumber("501234567", "971");
        MyTabHost.route("al://app/main/ForgetPwdActivity", MyTabHost.ForgetPwdScreen.class);
        MyTabHost host = MyTabHost.open("al://app/my/AccountSettingsFragment");
        TextView number = host.findViewById(R.id.t_num_content);
        // Worked example: the code 971 and the number 501234567 keep the first two digits and the
        // last three, so 50, four stars and 567.
        assertEquals("+971 50****567", number.getText().toString());

        host.findViewById(R.id.l_num).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyTabHost.ForgetPwdScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("type", 0));
        // Idling lets work posted by the first click run before the second row is tapped.
        MyTabHost.idle();
        host.findViewById(R.id.l_pass).performClick();
        assertEquals(7, shadowOf(host).getNextStartedActivity().getIntExtra("type", 0));

        // the code check of the new number stores it and says so (the login area's OTP screen)
        UserStorage.savePhoneNumber("507654321", "971");
        LiveEventBus.get("EVENT_CHANGENEWPHONE_SUCCESS").post("50 765 4321");
        MyTabHost.idle();
        assertTrue(host.top() instanceof ChangePhoneSuccessFragment);
        TextView shown = host.top().requireView().findViewById(R.id.t_success_phone);
        assertEquals("+971 507654321", shown.getText().toString());
        host.top().requireView().findViewById(R.id.t_success).performClick();
        MyTabHost.idle();
        assertTrue(host.top() instanceof AccountSettingsFragment);
        // The same TextView from the start now shows the new number masked: 50, four stars and
        // 321.
        assertEquals("+971 50****321", number.getText().toString());
    }
}
