/*
 * Opens the login screen, starts the country code picker from its code field, and drives the
 * picker directly. It checks the list and its letter headers, and that the side letter index
 * scrolls to J's first country. It checks search with no results and with one highlighted match.
 * Finally, picking a row must return +962 to the login screen as an OK result.
 */
package doh.health.shield.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import doh.health.baselib.R;
import doh.health.shield.ui.activity.login.CountryCodeChoseActivity;
import doh.health.shield.ui.activity.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeChoseTest extends LoginTestBase {

    /**
     * Measures the list and lays it out at 480 by 800 so the row at position is bound, then
     * returns that row's view. A row outside the laid-out area would have no holder.
     */
    private static View row(CountryCodeChoseActivity picker, int position) {
        picker.binding.countryList.measure(0, 0);
        picker.binding.countryList.layout(0, 0, 480, 800);
        return picker.binding.countryList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chooseACallingCodeForTheLoginScreen() {
        LoginActivity login = open("al://app/main/LoginActivity", null);
        login.binding.countryCodeText.performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The picker is built from the intent the login screen started for a result, so its result
        // can be fed back below.
        CountryCodeChoseActivity picker = Robolectric.buildActivity(CountryCodeChoseActivity.class, started.intent).setup().get();
        assertTrue(picker.adapter.getItemCount() > 200);
        // 971 comes first, and the A group starts at row 1 with its header shown.
        assertEquals("971", picker.countries.get(0).countryCode);
        TextView header = row(picker, 1).findViewById(R.id.tv_country_title);
        assertEquals("A", header.getText().toString());
        assertEquals(View.VISIBLE, header.getVisibility());

        // the index letter J shows its first country
        int j = picker.countryCodes.get("J");
        // 9.5/26 of the index height is the middle of the tenth of 26 equal bands. The tip showing
        // J confirms which band was hit.
        float y = picker.binding.letterIndex.getHeight() * (9.5f / 26);
        picker.binding.letterIndex.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("J", picker.binding.letterTip.getText().toString());
        // Laying the list out again applies the scroll, after which the first visible row must be
        // J's first country.
        row(picker, j);
        assertEquals(j, ((LinearLayoutManager) picker.binding.countryList.getLayoutManager()).findFirstVisibleItemPosition());

        // "zzzz" matches nothing and shows the empty view. "jord" leaves one match, Jordan (+962),
        // whose name carries exactly one foreground colour span.
        picker.binding.searchInput.setText("zzzz");
        assertEquals(View.VISIBLE, picker.binding.noSearchResultLayout.getVisibility());
        picker.binding.searchInput.setText("jord");
        assertEquals(View.GONE, picker.binding.noSearchResultLayout.getVisibility());
        assertEquals(1, picker.adapter.getItemCount());
        TextView name = row(picker, 0).findViewById(R.id.tv_country_name);
        assertEquals("Jordan (+962)", name.getText().toString());
        assertEquals(1, ((Spanned) name.getText()).getSpans(0, name.length(), ForegroundColorSpan.class).length);

        row(picker, 0).findViewById(R.id.name_layout).performClick();
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and intent to the login screen as the system would on
        // return, which fills in +962.
        shadowOf(login).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+962", login.binding.countryCodeText.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }
}
