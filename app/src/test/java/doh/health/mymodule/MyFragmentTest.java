package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import doh.health.mymodule.ui.MyFragment;
import doh.health.shield.AppTest;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends AppTest {
    @Test
    public void guestSeesSignInAndATapAsksToLogIn() throws Exception {
        MyTabHost.route("al://app/main/LoginActivity", MyTabHost.LoginScreen.class);
        MyTabHost host = MyTabHost.open("al://app/my/MyFragment");
        MyFragment my = (MyFragment) host.top();

        View name = my.requireView().findViewById(R.id.t_name);
        android.widget.TextView slogan = my.requireView().findViewById(R.id.t_slogan);
        assertEquals(View.GONE, name.getVisibility());
        assertEquals(host.getString(doh.health.baselib.R.string.string_my_sigin_in), slogan.getText().toString());

        my.requireView().findViewById(R.id.l_appointment).performClick();
        MyTabHost.idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyTabHost.LoginScreen.class.getName(), next.getComponent().getClassName());
        assertSame(my, host.top());
    }
}
