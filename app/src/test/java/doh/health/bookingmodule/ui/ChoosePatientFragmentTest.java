package doh.health.bookingmodule.ui;

import static doh.health.bookingmodule.ui.AddressManagementFragmentTest.signIn;
import static doh.health.bookingmodule.ui.BookingFragmentTest.await;
import static doh.health.bookingmodule.ui.BookingFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.manage.MNavigator;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.beans.UserTBean;
import doh.health.bookingmodule.R;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ChoosePatientFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void memberNeedsDocumentsBeforeHeCanBePicked() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signIn(backend, "501234567");
        Map<String, Object> member = new HashMap<>();
        member.put("eid", "784198712345671");
        member.put("phone", "509999999");
        RequestManager.api().sendFamilyMemberOtp(member).blockingFirst();
        member.put("code", backend.lastOtp("509999999"));
        RequestManager.api().verifyAddFamilyMemberOtp(member).blockingFirst();
        BookingHost host = Robolectric.buildActivity(BookingHost.class).setup().get();
        Bundle[] picked = new Bundle[1];
        host.getSupportFragmentManager().setFragmentResultListener("100", host, (key, result) -> picked[0] = result);

        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/ChoosePatientFragment").build().go();
        ChoosePatientFragment patients = (ChoosePatientFragment) top(host);
        RecyclerView list = patients.getView().findViewById(R.id.rlv_patient);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        TextView id = row.findViewById(R.id.tv_eid_hint);
        assertEquals("784-1987-*******-1", id.getText().toString());
        id.performClick();
        await(() -> "784-1987-1234567-1".equals(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_eid_hint)).getText().toString()));
        // not yet a patient of the booking service, and no documents: he can't be picked
        assertFalse(row.isEnabled());
        assertFalse(patients.getView().findViewById(R.id.tv_confirm).isEnabled());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unverify).getVisibility());

        try {
            row.findViewById(R.id.tv_unverify).performClick();
        } catch (RuntimeException notInThisBuild) {
            // the document capture screen (al://app/booking/BookingIdentityVerification) needs the
            // camera and album screens, which are not in this build yet
        }
        // the document capture hands back both sides
        Bundle images = new Bundle();
        images.putString("keyImageFrontUrl", "/tmp/front.jpg");
        images.putString("keyImageBackUrl", "/tmp/back.jpg");
        host.getSupportFragmentManager().setFragmentResult("101", images);
        await(() -> list.findViewHolderForAdapterPosition(1) != null && list.findViewHolderForAdapterPosition(1).itemView.isEnabled());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        View confirm = patients.getView().findViewById(R.id.tv_confirm);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        await(() -> picked[0] != null);
        UserTBean patient = picked[0].getParcelable("keyPatientUserBean");
        assertEquals("784198712345671", patient.eid);
        assertEquals("/tmp/back.jpg", patient.backPath);
    }
}
