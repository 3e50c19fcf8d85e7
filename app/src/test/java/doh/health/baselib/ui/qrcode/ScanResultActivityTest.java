/*
 * Runs ScanResultActivity against a local Backend server that is started for each test, with the
 * "hostSwitch" feature flag pointing the app's requests at it. The pass test first registers a
 * holder through RequestManager's OTP endpoints, then has the backend issue a pass and a vaccine
 * record. It opens the activity on a QR string built from the backend's pass code and checks the
 * fields, colours and badges shown. The other test sends a code the backend does not know and
 * expects the backend's message as a toast.
 */
package doh.health.baselib.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import doh.health.baselib.R;
import doh.health.shield.AppTest;
import java.time.Duration;
import java.util.Map;
import network.RequestManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest extends AppTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        // Starting on port 0 asks for any free port, and start returns the one chosen so the flag
        // can name it.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void stop() {
        // Stopped after every test so each test starts with a new server.
        backend.stop();
    }

    /**
     * Opens the activity with the code in QR_CONTENT, then polls up to 300 rounds of idle plus a
     * 10 ms sleep, about three seconds in all. It stops early once the pass name is filled or any
     * toast appears, whichever signals that the request has finished.
     */
    private ScanResultActivity scan(String qr) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class);
        intent.putExtra(ScanResultActivity.QR_CONTENT, qr);
        ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && ((TextView) activity.findViewById(R.id.tv_pass_name)).length() == 0
                && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    private TextView text(ScanResultActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void scannedPassShowsItsHolderStatusAndBadges() throws Exception {
        // a newly registered holder (no EID yet, age unknown) is given a pass
        RequestManager.api().sendRegisterOtp(Map.of("phoneNumber", "0501234567")).blockingFirst();
        // The code the backend recorded for the number completes registration; blockingFirst waits
        // for each response before going on.
        RequestManager.api().verifyRegisterOtp(Map.of("phoneNumber", "0501234567", "code", backend.lastOtp("0501234567"))).blockingFirst();
        Object id = backend.issuePass("0501234567", "Green Pass");
        backend.addVaccineRecord("0501234567", "Measles", 1);

        // The QR text is the pass address followed by the backend's code for this holder and pass
        // id.
        ScanResultActivity activity = scan("https://go.healthpass.example/" + backend.passQrCode("0501234567", id));

        assertEquals("Green Pass", text(activity, R.id.tv_pass_name).getText().toString());
        // The status reads "Valid" in color_text_6.
        assertEquals("Valid", text(activity, R.id.tv_info_1).getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.color_text_6), text(activity, R.id.tv_info_1).getCurrentTextColor());
        // With no EID and no age on record, the visitor and under-16 badges show and the over-60
        // badge stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_visitor).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_less_16).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_more_60).getVisibility());
        // every vaccine of the holder's record given: the vaccinated label and badge
        assertEquals("Vaccinated", text(activity, R.id.tv_ksa).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_vaccine_logo).getVisibility());

        // the UID is shown masked until the eye is tapped
        String uid = text(activity, R.id.tv_eid).getText().toString();
        assertEquals("UID", text(activity, R.id.tv_eid_hint).getText().toString());
        // The last four characters of the UID are masked with asterisks.
        assertEquals("****", uid.substring(uid.length() - 4));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time, tapping the eye reveals the full UID: the same length
        // with no asterisk left.
        activity.findViewById(R.id.iv_eid_is_show).performClick();
        assertEquals(uid.length(), text(activity, R.id.tv_eid).length());
        assertEquals(-1, text(activity, R.id.tv_eid).getText().toString().indexOf('*'));
    }

    @Test
    public void unknownCodeShowsTheServersMessage() throws Exception {
        ScanResultActivity activity = scan("https://go.healthpass.example/nothing");
        // The toast carries the backend's message, and the pass name stays empty.
        assertEquals("Unknown QR code", ShadowToast.getTextOfLatestToast());
        assertEquals(0, text(activity, R.id.tv_pass_name).length());
    }
}
