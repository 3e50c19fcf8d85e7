/*
 * Drives the address form end to end against a local backend and a local place-search server,
 * whose addresses go into AppCache feature flags. After sign-in the form opens over another page.
 * The emirate comes from a popup and the area from the map picker, and the remaining text fields,
 * the label and finally the phone are filled in, with save staying disabled until the phone is
 * typed. Saving must post EVENT_ADDRESS_INFO_NEED_CHANGE, move to GotoFacilityFragment and store
 * the fields on the server. Reopening the form in edit mode with the stored bean must update that
 * same address.
 */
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

import com.ellaria.framework.app.manage.MNavigator;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import doh.health.baselib.beans.AddressBean;
import doh.health.baselib.ui.widget.CustomPopupWindow;
import doh.health.bookingmodule.R;
import doh.health.googlemapmodule.ui.MapLocationFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;
import stubs.places.PlaceSearch;

@RunWith(RobolectricTestRunner.class)
public class AddressDetailsFragmentTest extends AppTest {
    /**
     * Both servers start inside the test on port 0, so the system picks a free port, which start
     * returns.
     */
    private final Backend backend = new Backend();
    private final PlaceSearch places = new PlaceSearch();

    @After
    public void tearDown() {
        backend.stop();
        places.stop();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void formSavesOnlyWhenCompleteAndEditUpdates() throws Exception {
        // Requests take their base from the hostSwitch flag, so the flag must be set before signIn
        // makes its first call.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signIn(backend, "501234567");
        places.addPlace("Marina Mall", "Breakwater, Abu Dhabi", 24.4539, 54.3773);
        AppCache.FeatureFlags.putString("placesHost", "http://127.0.0.1:" + places.start(0));
        BookingHost host = Robolectric.buildActivity(BookingHost.class).setup().get();
        // A one-element array lets the observer lambda count events while the local itself stays
        // effectively final.
        int[] saves = {0};
        LiveEventBus.get("EVENT_ADDRESS_INFO_NEED_CHANGE").observe(host, value -> saves[0]++);
        // As in the search test, a page is pushed first so that the form is not the first page of
        // the stack, which is never popped.
        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/PreviousResultFragment").build().go();
        top(host);

        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/BookingLocationAddressDetails").build().go();
        BookingLocationAddressDetailsFragment form = (BookingLocationAddressDetailsFragment) top(host);
        View root = form.getView();
        View save = root.findViewById(R.id.bk_tv_location_address_details_confirm);
        root.findViewById(R.id.bk_et_location_address_emirate).performClick();
        // The popup is not reachable from outside, so ReflectionHelpers reads the field named
        // emiratePopup.
        CustomPopupWindow emirates = ReflectionHelpers.getField(form, "emiratePopup");
        emirates.getContentView().findViewById(R.id.bk_dubai).performClick();
        // the area comes from the map picker
        root.findViewById(R.id.bk_et_location_address_area).performClick();
        // The area field does not take typing here; its click pushes the map picker on top.
        MapLocationFragment picker = (MapLocationFragment) top(host);
        // Waits for the picker to show the one place registered on the place server. The stored
        // bean later shows the area taken from that place's address line and its latitude.
        await(() -> "Marina Mall".equals(picker.binding.buildingNameText.getText().toString()));
        picker.binding.selectLocationButton.performClick();
        // Selecting the location pops the picker, which puts the form back on top.
        await(() -> top(host) == form);
        type(root, R.id.bk_et_location_address_building_name, "Marina Tower");
        type(root, R.id.bk_et_location_address_house_number, "12");
        type(root, R.id.bk_et_location_address_email, "a@b.ae");
        root.findViewById(R.id.rb_office).performClick();
        // no phone yet: save stays off
        assertFalse(save.isEnabled());
        // Every other field is already filled, so the phone alone turns save on; its id comes from
        // the shared phone widget's R.
        type(root, doh.health.baselib.R.id.mobile_edit_text_login, "501112233");
        assertTrue(save.isEnabled());
        save.performClick();
        // Save is done once exactly one event has arrived and the facility page is on top.
        await(() -> saves[0] == 1 && top(host) instanceof GotoFacilityFragment);
        // Reads the list back through the app's own API client, blocking for the first emission;
        // the new address is the only entry.
        AddressBean stored = RequestManager.api().getAddressList(null).blockingFirst().response.getList().get(0);
        // "Office" is the label chosen with the rb_office radio button.
        assertEquals("Office", stored.getAddressName());
        assertEquals("Dubai", stored.getEmirate());
        assertEquals("Breakwater, Abu Dhabi", stored.getAreaOrStreet());
        // Doubles are compared within 0.0001 degrees.
        assertEquals(24.4539, stored.getLatitude(), 0.0001);
        assertEquals("501112233", stored.getMobileNumber());

        // edit: the stored address fills the form, save updates it
        Bundle args = new Bundle();
        // Type 1, with the stored bean under address_detail_data, opens the form in edit mode
        // filled from the bean, so save starts out enabled.
        args.putInt("address_detail_type", 1);
        args.putParcelable("address_detail_data", stored);
        new MNavigator.FragmentBuilder(host).setBundle(args).setScreenPath("al://app/booking/BookingLocationAddressDetails").build().go();
        View edit = top(host).getView();
        assertTrue(edit.findViewById(R.id.bk_tv_location_address_details_confirm).isEnabled());
        type(edit, R.id.bk_et_location_address_house_number, "14");
        edit.findViewById(R.id.bk_tv_location_address_details_confirm).performClick();
        // A second event marks the update as sent.
        await(() -> saves[0] == 2);
        List<AddressBean> list = RequestManager.api().getAddressList(null).blockingFirst().response.getList();
        // Still one address, now with house number 14 and the same label, so the edit changed the
        // stored entry in place.
        assertEquals(1, list.size());
        assertEquals("14", list.get(0).getHouseNumber());
        assertEquals("Office", list.get(0).getAddressName());
    }
}
