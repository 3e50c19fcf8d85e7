/*
 * Tests the family members page and holds static helpers that other tests in this package reuse to
 * build a signed-in, verified user with family. A chosen member's passes, certificate and
 * vaccination records replace the user's own. A member's certificate opens its document, and view
 * all lists the member's certificates. Member data is requested only after the module config has
 * been applied. An unverified user is sent to identity verification before adding a member. The
 * backend is started before each test and its host written into the hostSwitch flag.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import doh.health.baselib.beans.CertificateItemBean;
import doh.health.baselib.beans.IdentifyParam;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.web.WebActivity;
import doh.health.homemodule.ui.fragment.CertificateFragment;
import doh.health.mymodule.ui.MyFamilyMembersFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import presenter.FamilyMembersPresenter;
import storage.AppCache;
import stubs.backend.AnswerOrder;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class MyFamilyMembersFragmentTest extends AppTest {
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

    /** Signs in a new account for the phone, verified with the EID through the identity check. */
    static void signInVerified(Backend backend, String phone, String eid) {
        // Sign-in creates the account; the identity check then runs in two steps.
        MyTabHost.signIn(backend, phone);
        IdentifyParam param = new IdentifyParam();
        param.eid = eid;
        param.phone = "971" + phone;
        // Asking to verify makes the backend send a code to the phone with 971 in front, so it
        // must come before lastOtp reads it.
        RequestManager.getApi().verifyIdentity(param).blockingFirst();
        Map<String, Object> body = new HashMap<>();
        body.put("phone", param.phone);
        body.put("eid", eid);
        body.put("code", backend.lastOtp(param.phone));
        RequestManager.getApi().verifyIdentifyOtp(body).blockingFirst();
        // The 1 here, against the 0 the unverified test stores, sets the stored state the screens
        // read.
        UserStorage.savePatient(null, null, null, null, null, null, 0, "1", null); // as a sign-in stores it
    }

    /** Adds the member with the EID and phone to the signed-in user's family through the member code. */
    static void addMember(Backend backend, String eid, String phone) {
        Map<String, Object> body = new HashMap<>();
        body.put("eid", eid);
        body.put("phone", "971" + phone);
        // Validating the EID and phone makes the backend send a code to the member's number. The
        // same body, now with the code added, then completes the add, so the order matters.
        RequestManager.getApi().validateMemberWithNationalId(body).blockingFirst();
        body.put("code", backend.lastOtp("971" + phone));
        RequestManager.getApi().verifyAddFamilyMemberOtp(body).blockingFirst();
    }

    /** Opens the family members and chooses the member at the position in the strip. */
    static MyTabHost chooseMember(int position) throws InterruptedException {
        MyTabHost host = MyTabHost.open("al://app/my/MyFamilyMembersFragment");
        RecyclerView strip = host.findViewById(R.id.rv_family_members_1);
        // The strip fills asynchronously, so the test waits until the position has a view holder
        // before tapping it.
        MyTabHost.await(() -> strip.findViewHolderForAdapterPosition(position) != null);
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.i_member).performClick();
        return host;
    }

    @Test
    public void choosingAMemberShowsTheirPassesCertificatesAndVaccination() throws Exception {
        // The module catalog must list passes and certificates for the page to build those cards.
        backend.catalog.addModule("My", "Alhosn Passes", 1);
        backend.catalog.addModule("My", "Certificates", 2);
        signInVerified(backend, "501234568", "784199000000002");
        // The pass, certificate and vaccine record belong only to the member's account
        // (501234568). The user signs in after, so at first the user's own, empty data shows.
        backend.issuePass("501234568", "Green pass");
        backend.addCertificate("501234568", "Vaccines", "Measles certificate");
        backend.addVaccineRecord("501234568", "Measles", 1);
        signInVerified(backend, "501234567", "784199000000001");
        addMember(backend, "784199000000002", "501234568");

        MyTabHost host = MyTabHost.open("al://app/my/MyFamilyMembersFragment");
        // the user's own cards first: no certificate, no pass
        MyTabHost.await(() -> host.findViewById(R.id.card) != null && host.findViewById(R.id.card).getVisibility() == View.GONE
                && ((RecyclerView) host.findViewById(R.id.r_vaccinationrecords)).getAdapter() != null);
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_no_pass).getVisibility());

        RecyclerView strip = host.findViewById(R.id.rv_family_members_1);
        // Position 1 is the member; position 0 holds the user's own entry, shown first.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.i_member).performClick();
        RecyclerView passes = host.findViewById(R.id.rv_card);
        // Each list is refilled from the member's data, with one item each, so the test waits for
        // that count.
        MyTabHost.await(() -> passes.getAdapter() != null && passes.getAdapter().getItemCount() == 1);
        assertEquals(1, passes.getAdapter().getItemCount());
        TextView certificate = host.findViewById(R.id.tv_certificate_name1);
        MyTabHost.await(() -> certificate.length() > 0);
        assertEquals("Measles certificate", certificate.getText().toString());
        RecyclerView vaccines = host.findViewById(R.id.r_vaccinationrecords);
        MyTabHost.await(() -> vaccines.getAdapter() != null && vaccines.getAdapter().getItemCount() == 1);
        assertEquals(1, vaccines.getAdapter().getItemCount());
    }

    @Test
    public void aMembersCertificateOpensItsDocumentAndViewAllTheMembersCertificates() throws Exception {
        backend.catalog.addModule("My", "Certificates", 2);
        signInVerified(backend, "501234568", "784199000000002");
        backend.addCertificate("501234568", "Vaccines", "Measles certificate");
        signInVerified(backend, "501234567", "784199000000001");
        addMember(backend, "784199000000002", "501234568");
        MyTabHost host = chooseMember(1);
        MyTabHost.await(() -> host.findViewById(R.id.tv_certificate_name1) != null
                && ((TextView) host.findViewById(R.id.tv_certificate_name1)).length() > 0);

        // The member's certificate card must have its name before it is tapped, hence the wait
        // above.
        touch(host.findViewById(R.id.certificate_layout1));
        MyTabHost.idle();
        Intent document = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), document.getComponent().getClassName());
        // The document opens in WebActivity, titled with the certificate's name.
        assertEquals("Measles certificate", document.getStringExtra(WebActivity.TITLE));

        touch(host.findViewById(R.id.tv_view_all_certificates));
        MyTabHost.await(() -> host.top() instanceof CertificateFragment);
        CertificateFragment page = (CertificateFragment) host.top();
        // View all opens the certificate page for the member's EID, not the user's, listing that
        // member's one certificate.
        assertEquals("784199000000002", page.eid);
        assertEquals(1, page.certificateItems.size());
        assertEquals("Measles certificate", ((CertificateItemBean) page.certificateItems.get(0)).name.get());
    }

    @Test
    public void theMembersDataIsAskedForOnceTheModuleConfigHasBuiltItsCards() throws Exception {
        signInVerified(backend, "501234567", "784199000000001");
        // The recorded list collects the names of backend calls as they are answered.
        List<String> answered = AnswerOrder.record(backend);
        MyTabHost host = MyTabHost.open("al://app/my/MyFamilyMembersFragment");
        // The page's own first load is awaited, then the list is cleared so only the presenter's
        // calls below are seen.
        MyTabHost.await(() -> answered.containsAll(List.of("getCertificateList", "getAlhosnPasses", "getVaccinationInfo")));
        answered.clear();
        // A second presenter is attached to the same page so its calls can be timed apart from the
        // page's own.
        FamilyMembersPresenter presenter = new FamilyMembersPresenter();
        presenter.attachView((MyFamilyMembersFragment) host.top());
        presenter.loadModuleConfig();
        presenter.loadMemberCertificates("784199000000001", null);
        presenter.loadVaccinationRecord("784199000000001", null);
        // the config has answered but the page has not built its cards yet (the main thread waits)
        Thread.sleep(500);
        // After the pause the config has answered, but neither member request has, even though
        // both were asked for right after it.
        assertTrue(answered.contains("getModuleConfig"));
        assertFalse(answered.contains("getCertificateList") || answered.contains("getVaccinationInfo"));
        // Only once the wait lets the page move on are both member requests answered.
        MyTabHost.await(() -> answered.containsAll(List.of("getCertificateList", "getVaccinationInfo")));
        assertTrue(answered.containsAll(List.of("getCertificateList", "getVaccinationInfo")));
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyBeforeAddingAMember() throws Exception {
        MyTabHost.signIn(backend, "501234567");
        // The stored 0 marks this user as unverified, which is why adding a member asks to verify
        // first.
        UserStorage.savePatient(null, null, null, null, null, null, 0, "0", null);
        MyTabHost host = MyTabHost.open("al://app/my/MyFamilyMembersFragment");
        host.findViewById(R.id.iv_add_member).performClick();
        // The shown list is copied so tapping an option that opens or closes a dialog can't
        // disturb the loop.
        for (android.app.Dialog dialog : new java.util.ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs())) {
            if (dialog.findViewById(R.id.t_uae) != null) dialog.findViewById(R.id.t_uae).performClick();
        }
        MyTabHost.idle();
        assertEquals(doh.health.mymodule.ui.IdentityVerificationFragment.class, host.top().getClass());
        // Choosing the UAE option opens identity verification with type 1.
        assertEquals(1, host.top().requireArguments().getInt("type"));
    }
}
