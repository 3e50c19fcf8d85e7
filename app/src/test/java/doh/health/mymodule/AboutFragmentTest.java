/*
 * Opens the About page and checks the version text, then checks that tapping the policy row starts
 * a browser view intent for the privacy address.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import doh.health.shield.AppTest;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest extends AppTest {
    @Test
    public void showsTheVersionAndThePolicyLinkOpensTheBrowser() {
        MyTabHost host = MyTabHost.open("al://app/my/AboutFragment");
        // t_3 is the version label on this page.
        TextView version = host.findViewById(R.id.t_3);
        assertEquals("5.0.0", version.getText().toString());

        host.findViewById(R.id.t_10).performClick();
        // The shadow records the started intent without launching anything, so its action and data
        // can be read back.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://m.healthapp.example/privacy", next.getDataString());
    }
}
