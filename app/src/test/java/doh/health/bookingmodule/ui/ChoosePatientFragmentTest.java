/*
 * Walks a newly added family member through patient selection. He starts disabled because he is
 * not yet a booking patient and has no documents. On the capture page the front image is taken
 * with the camera activity and the back image is picked from the album. Once confirmed, his row is
 * enabled and can be picked. The member is added through the API with an OTP round trip before the
 * host is built. The chosen patient comes back to the host as a fragment result under key "100",
 * and its bundle carries the ID number and both image paths.
 */
package doh.health.bookingmodule.ui;

import static doh.health.bookingmodule.ui.AddressManagementFragmentTest.signIn;
import static doh.health.bookingmodule.ui.BookingFragmentTest.await;
import static doh.health.bookingmodule.ui.BookingFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.manage.MNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import doh.health.baselib.beans.UserTBean;
import doh.health.baselib.capture.CameraTakeActivity;
import doh.health.baselib.imagepicker.bean.MediaItem;
import doh.health.baselib.imagepicker.ui.ImageSelectActivity;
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

    /**
     * Searches the dialogs Robolectric recorded as shown for a visible one that contains the given
     * button id, so a choice of photo source can be clicked; fails if no such dialog is found.
     */
    private static View mediaButton(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog.findViewById(id);
        }
        throw new AssertionError("no photo dialog");
    }

    @Test
    public void memberNeedsDocumentsBeforeHeCanBePicked() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signIn(backend, "501234567");
        Map<String, Object> member = new HashMap<>();
        member.put("eid", "784198712345671");
        member.put("phone", "509999999");
        // Adding a member takes two calls: request a code for the member's phone, then verify with
        // the code the Backend last issued for that phone.
        RequestManager.api().sendFamilyMemberOtp(member).blockingFirst();
        member.put("code", backend.lastOtp("509999999"));
        RequestManager.api().verifyAddFamilyMemberOtp(member).blockingFirst();
        BookingHost host = Robolectric.buildActivity(BookingHost.class).setup().get();
        Bundle[] picked = new Bundle[1];
        // Registered before navigation so the result posted when a patient is confirmed is caught;
        // the listener is tied to the host's lifecycle.
        host.getSupportFragmentManager().setFragmentResultListener("100", host, (key, result) -> picked[0] = result);

        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/ChoosePatientFragment").build().go();
        ChoosePatientFragment patients = (ChoosePatientFragment) top(host);
        RecyclerView list = patients.getView().findViewById(R.id.rlv_patient);
        // Row 1 shows the added member, as the ID checks below confirm.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        TextView id = row.findViewById(R.id.tv_eid_hint);
        // Before the tap only the first seven digits and the last digit show, with the middle
        // masked; tapping reveals the full grouped number.
        assertEquals("784-1987-*******-1", id.getText().toString());
        id.performClick();
        await(() -> "784-1987-1234567-1".equals(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_eid_hint)).getText().toString()));
        // not yet a patient of the booking service, and no documents: he can't be picked
        assertFalse(row.isEnabled());
        assertFalse(patients.getView().findViewById(R.id.tv_confirm).isEnabled());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unverify).getVisibility());

        // the document capture: the front from the camera, the back from the album
        row.findViewById(R.id.tv_unverify).performClick();
        BookingIdentityVerificationFragment capture = (BookingIdentityVerificationFragment) top(host);
        View next = capture.getView().findViewById(R.id.bk_tv_verify_confirm);
        // Camera permission is granted before the front image is tapped, so the dialog's first
        // button can go on to start the camera activity.
        shadowOf(host.getApplication()).grantPermissions("android.permission.CAMERA");
        capture.getView().findViewById(R.id.bk_iv_verify_eid_front).performClick();
        mediaButton(doh.health.baselib.R.id.button_0_common_dialog).performClick();
        // The camera intent carries a type extra for the front side, and the test builds
        // CameraTakeActivity from that same intent to take and confirm a photo.
        Intent camera = shadowOf(host).getNextStartedActivity();
        assertEquals(CameraTakeActivity.TYPE_EID_FRONT, camera.getIntExtra(CameraTakeActivity.EXTRA_TYPE, 0));
        CameraTakeActivity shot = Robolectric.buildActivity(CameraTakeActivity.class, camera).setup().get();
        // Idling lets the capture activity finish setting up before the shutter is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        shot.findViewById(doh.health.baselib.R.id.iv_take_photo).performClick();
        shot.findViewById(doh.health.baselib.R.id.tv_preview_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With only the front side captured, the confirm button stays disabled.
        assertFalse(next.isEnabled());
        capture.getView().findViewById(R.id.bk_iv_verify_eid_back).performClick();
        mediaButton(doh.health.baselib.R.id.button_1_common_dialog).performClick();
        // The album is started for a result, so the picked item is delivered back through
        // receiveResult as the select_items list.
        Intent album = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<MediaItem> chosen = new ArrayList<>(List.of(new MediaItem("/sdcard/DCIM/back.jpg", "back.jpg")));
        shadowOf(host).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_items", chosen));
        // Once both sides have images, confirm becomes enabled.
        assertTrue(next.isEnabled());
        next.performClick();
        // After submission the list is reloaded, so the row's view holder is looked up again until
        // it shows enabled.
        await(() -> list.findViewHolderForAdapterPosition(1) != null && list.findViewHolderForAdapterPosition(1).itemView.isEnabled());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        View confirm = patients.getView().findViewById(R.id.tv_confirm);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        await(() -> picked[0] != null);
        UserTBean patient = picked[0].getParcelable("keyPatientUserBean");
        assertEquals("784198712345671", patient.eid);
        // The back path is the album item's path unchanged, while the front path points at a file
        // the camera activity wrote, so only that file's non-zero size is checked.
        assertEquals("/sdcard/DCIM/back.jpg", patient.backPath);
        assertTrue(new File(patient.frontPath).length() > 0);
    }
}
