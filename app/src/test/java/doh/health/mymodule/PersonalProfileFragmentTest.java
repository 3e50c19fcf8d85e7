/*
 * Stores a signed-in, verified patient directly in UserStorage, with no server, and opens personal
 * information. Because the user is verified, the verify row is hidden and the test can follow the
 * profile row. The profile shows the ID masked, the age, the gender and the nationality, and a tap
 * on the ID shows it in full.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.beans.StringLanguage;
import doh.health.baselib.storage.UserStorage;
import doh.health.shield.AppTest;

@RunWith(RobolectricTestRunner.class)
public class PersonalProfileFragmentTest extends AppTest {
    @Test
    public void verifiedUserOpensTheProfileWithTheEidMaskedUntilTapped() {
        UserStorage.saveToken("t");
        // The first argument, 784199012345671, is the ID that the profile formats below.
        UserStorage.savePatientId("784199012345671", "u1", "");
        UserStorage.savePatient("IND", new StringLanguage("Sara Ali", "Sara Ali", "Sara Ali"),
                new StringLanguage("01 Jan 1990", "01 Jan 1990", "01 Jan 1990"), "", "", "Female", 34, "1", "");
        MyTabHost host = MyTabHost.open("al://app/my/PersonalInformationFragment");
        assertEquals(View.GONE, host.findViewById(R.id.l_verify_1).getVisibility());
        host.findViewById(R.id.l_personal_profile).performClick();
        MyTabHost.idle();

        View profile = host.top().requireView();
        TextView eid = profile.findViewById(R.id.t_eid_content);
        // The digits are grouped 3-4-7-1: 784, 1990, 1234567 and 1. The seven middle digits are
        // starred until the tap.
        assertEquals("784-1990-*******-1", eid.getText().toString());
        // The stored age of 34 is shown with a years suffix.
        assertEquals("34 years", ((TextView) profile.findViewById(R.id.t_age_content)).getText().toString());
        assertEquals("Female", ((TextView) profile.findViewById(R.id.t_gander_content)).getText().toString());
        assertEquals("IND", ((TextView) profile.findViewById(R.id.t_nation_content)).getText().toString());
        eid.performClick();
        assertEquals("784-1990-1234567-1", eid.getText().toString());
    }
}
