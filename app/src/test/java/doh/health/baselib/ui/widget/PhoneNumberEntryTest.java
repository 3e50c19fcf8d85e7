/*
 * Tests MobilePhoneNumberView and CountryCodeDialog inside an activity held by the test instance.
 * initData splits a saved international number into a "+code" label and the national digits. The
 * tests then check the possible-number result, the clear button, and that digits repeating the
 * code inside the national part are kept. The dialog test waits for the country list to fill,
 * filters it by typing a calling code, clicks the matching row, and checks that the listener got
 * the region and code and that the dialog closed.
 */
package doh.health.baselib.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import doh.health.baselib.R;
import doh.health.shield.AppTest;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberEntryTest extends AppTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Polls up to 200 times. Each round sleeps 25 ms of real time so work on other threads can
     * finish, then moves the main looper clock on 50 ms so posted results run. The wait lasts
     * about 5 s of real time at most, and the final assertTrue fails the test if the condition
     * never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // idleFor runs the main-looper tasks that fall due within the given time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void numberIsCheckedForItsCountryAndClearEmptiesTheField() {
        MobilePhoneNumberView view = new MobilePhoneNumberView(activity);
        // With code "971", the input "+971501234567" loses its plus sign and code, which leaves
        // 501234567 in the field and "+971" on the label.
        view.initData("971", "+971501234567");
        EditText phone = view.findViewById(R.id.mobile_edit_text_login);
        assertEquals("501234567", phone.getText().toString());
        assertEquals("+971", ((TextView) view.findViewById(R.id.country_code_view_login)).getText().toString());
        assertTrue(view.isPossibleNumber());
        assertEquals("971", view.getCountryCodeAndPhone().countryCode);
        // Two digits are too short to be a possible number under the 971 code.
        phone.setText("50");
        assertFalse(view.isPossibleNumber());
        // Clearing empties the field, and the clear icon then goes GONE.
        view.findViewById(R.id.iv_clear).performClick();
        assertEquals("", phone.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.iv_clear).getVisibility());
    }

    @Test
    public void savedNumberKeepsDigitsThatRepeatTheCountryCode() {
        MobilePhoneNumberView view = new MobilePhoneNumberView(activity);
        // The national part 509712345 holds 971 again from its third digit, yet only the leading
        // code is removed.
        view.initData("971", "+971509712345");
        assertEquals("509712345", ((EditText) view.findViewById(R.id.mobile_edit_text_login)).getText().toString());
    }

    @Test
    public void countryDialogFiltersAndReturnsThePickedCountry() throws Exception {
        List<String> picked = new ArrayList<>();
        // The listener receives region, code and name; the test records region and code, so
        // picking Germany records "DEU 49".
        CountryCodeDialog dialog = new CountryCodeDialog(activity, (region, code, name) -> picked.add(region + " " + code), "971");
        dialog.show();
        ListView list = dialog.findViewById(R.id.register_country_code);
        // The country adapter only fills after loading, so the test polls until it holds more than
        // 200 entries.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 200);
        ((EditText) dialog.findViewById(R.id.number_exit_text_search)).setText("+49");
        // The "+49" filter must bring the list below 10 rows, though not necessarily down to one.
        waitFor(() -> list.getAdapter().getCount() < 10);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // More than one row can remain, so the loop scans for the row whose callingCode is exactly
        // "+49".
        int row = 0;
        while (!"+49".equals(((CountryCodeDialog.CountryCodeAdapter) list.getAdapter()).getItem(row).callingCode)) row++;
        View rowView = list.getAdapter().getView(row, null, list);
        list.performItemClick(rowView, row, row);
        // A row's callingCode carries the plus sign but the listener's code does not: "+49"
        // arrives as "49".
        assertEquals(List.of("DEU 49"), picked);
        assertFalse(dialog.isShowing());
    }
}
