/*
 * Holds helpers that other booking tests share: signIn, against the local backend, and address,
 * which builds a bean. It also holds one test of the address list screen. That test seeds two
 * addresses, opens the list in select mode, marks the second as default and waits for both server
 * and adapter to show it. It then deletes the first through the confirm dialog, taps the remaining
 * row, and checks that the row's bean comes back as the fragment result under request key "100".
 */
package doh.health.bookingmodule.ui;

import static doh.health.bookingmodule.ui.BookingFragmentTest.await;
import static doh.health.bookingmodule.ui.BookingFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.manage.MNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import doh.health.baselib.beans.AddressBean;
import doh.health.baselib.beans.AddressBeanList;
import doh.health.baselib.storage.UserStorage;
import doh.health.bookingmodule.R;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AddressManagementFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Registers a user on the stand-in and signs the app in with its token. */
    static void signIn(Backend backend, String phone) {
        // One map serves both calls: the OTP request carries only the phone, and the code is added
        // before the verify step.
        Map<String, Object> send = new HashMap<>();
        send.put("phoneNumber", phone);
        RequestManager.api().sendRegisterOtp(send).blockingFirst();
        // lastOtp reads back the code the local server issued for this phone, so verification
        // needs no outside input.
        send.put("code", backend.lastOtp(phone));
        // The token comes from the verify response and is kept by UserStorage for the signed-in
        // session.
        UserStorage.saveToken(RequestManager.api().verifyRegisterOtp(send).blockingFirst().response.getToken());
    }

    /**
     * Sets only the name and a building of "Tower " plus the name; address("Office") gives "Tower
     * Office", which the booking details test checks.
     */
    static AddressBean address(String name) {
        AddressBean bean = new AddressBean();
        bean.setAddressName(name);
        bean.setBuildingName("Tower " + name);
        return bean;
    }

    @Test
    public void listDeletesWithConfirmSetsDefaultAndSelects() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signIn(backend, "501234567");
        // Home is added before Office, and the list later shows Home at position 0 and Office at
        // 1, which the indexes below depend on.
        String homeId = RequestManager.api().addAddress(address("Home")).blockingFirst().response.getItem().getAddressId();
        String officeId = RequestManager.api().addAddress(address("Office")).blockingFirst().response.getItem().getAddressId();
        BookingHost host = Robolectric.buildActivity(BookingHost.class).setup().get();

        Bundle args = new Bundle();
        // keySelectBack set to true makes a row tap hand the address back, as the last part of the
        // test checks.
        args.putBoolean("keySelectBack", true);
        new MNavigator.FragmentBuilder(host).setBundle(args).setScreenPath("al://app/booking/BookingLocationAddressManagement").build().go();
        BookingLocationAddressManagementFragment fragment = (BookingLocationAddressManagementFragment) top(host);
        RecyclerView list = fragment.binding.addressList;
        // Also waiting for the holder at position 1 makes sure the row to be clicked is laid out.
        await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);

        // set the office as default; the list then reloads
        final int[] reloads = {0};
        // The observer is registered before the click, so the reload that follows the default
        // change is counted.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bk_tv_location_address_default).performClick();
        // Polls the server until the second address is default and the first is not.
        await(() -> {
            List<AddressBean> saved = RequestManager.api().getAddressList(null).blockingFirst().response.getList();
            return saved.get(1).isDefaultAddress() && !saved.get(0).isDefaultAddress();
        });
        // The reload can rebind rows, so the test waits again for a holder at position 0.
        await(() -> reloads[0] > 0 && list.findViewHolderForAdapterPosition(0) != null);

        // delete the home address, after the confirm dialog
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bk_tv_location_address_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete request only goes out after tv_delete in the confirm dialog is clicked.
        confirm.findViewById(R.id.tv_delete).performClick();
        // The adapter dropping to one row shows that the list reloaded after the delete.
        await(() -> list.getAdapter().getItemCount() == 1);
        AddressBeanList left = RequestManager.api().getAddressList(null).blockingFirst().response;
        assertEquals(officeId, left.getList().get(0).getAddressId());

        // a tap in select mode hands the address back
        final AddressBean[] picked = {null};
        // The listener is tied to the host's lifecycle and reads the bean under keyAddressBean
        // from a result set for key "100".
        host.getSupportFragmentManager().setFragmentResultListener("100", host,
                (key, result) -> picked[0] = result.getParcelable("keyAddressBean"));
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> picked[0] != null);
        assertEquals(officeId, picked[0].getAddressId());
        // Since the two ids differ, the match on officeId above cannot come from the Home row.
        assertFalse(homeId.equals(officeId));
    }
}
