/*
 * Checks the booking location search page against two local servers, Backend for the account's
 * saved addresses and PlaceSearch for nearby places. Before the host activity is built, the test
 * signs in, saves two addresses, records one history entry, and grants fine location with a
 * simulated fix. The page opens on top of PreviousResultFragment, and the test checks the
 * saved-address rows, the current-place row, history deletion, and that choosing an address posts
 * it on an event-bus key and moves to GotoFacilityFragment.
 */
package doh.health.bookingmodule.ui;

import static doh.health.bookingmodule.ui.AddressManagementFragmentTest.address;
import static doh.health.bookingmodule.ui.AddressManagementFragmentTest.signIn;
import static doh.health.bookingmodule.ui.BookingFragmentTest.await;
import static doh.health.bookingmodule.ui.BookingFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.manage.MNavigator;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import doh.health.baselib.beans.AddressBean;
import doh.health.baselib.beans.CommonMapData;
import doh.health.bookingmodule.R;
import doh.health.shield.AppTest;
import history.AddressHistoryStore;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;
import stubs.places.PlaceSearch;

@RunWith(RobolectricTestRunner.class)
public class BookingLocationSearchFragmentTest extends AppTest {
    private final Backend backend = new Backend();
    /**
     * A second server for place lookups, stopped in tearDown along with the Backend.
     */
    private final PlaceSearch places = new PlaceSearch();

    @After
    public void tearDown() {
        backend.stop();
        places.stop();
    }

    @Test
    public void savedAddressesHistoryAndCurrentPlace() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        places.addPlace("Yas Mall", "Yas Island, Abu Dhabi", 24.489, 54.608);
        places.addPlace("Marina Mall", "Breakwater, Abu Dhabi", 24.476, 54.321);
        // Places are added before start, and the places host flag is built from the port that
        // start returns.
        AppCache.FeatureFlags.putString("placesHost", "http://127.0.0.1:" + places.start(0));
        signIn(backend, "501234567");
        // Home gets house number 12, and the first address row is later expected to read "12,Tower
        // Home", with the house number put before the rest of the address and a comma between
        // them.
        AddressBean home = address("Home");
        home.setHouseNumber("12");
        RequestManager.api().addAddress(home).blockingFirst();
        RequestManager.api().addAddress(address("Office")).blockingFirst();
        // One history entry at the same coordinates as the first place; the test deletes it later
        // on.
        AddressHistoryStore.add(new CommonMapData(24.489, 54.608, "Yas Mall", ""));
        // the device stands by the marina and the app may know it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.4761);
        here.setLongitude(54.3212);
        // The simulated fix is a few metres from the second place, so the current-place row is
        // expected to show that place's name.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        BookingHost host = Robolectric.buildActivity(BookingHost.class).setup().get();
        CommonMapData[] posted = {null};
        // Keeps the last value posted on this key while the host is active; the one-element array
        // lets the lambda store it.
        LiveEventBus.get("EVENT_ADDRESS_INFO_UPDATE").observe(host, value -> posted[0] = (CommonMapData) value);

        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/PreviousResultFragment").build().go();
        top(host);
        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/BookingLocationSearch").build().go();
        View page = top(host).getView();
        TextView first = page.findViewById(R.id.bk_tv_location_common_address1);
        await(() -> "12,Tower Home".equals(first.getText().toString()));
        // Two saved addresses fill the first two rows, so the third row stays gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.bk_tv_location_common_address2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.bk_tv_location_common_address3).getVisibility());
        TextView current = page.findViewById(R.id.bk_tv_curr_location);
        await(() -> "Marina Mall".equals(current.getText().toString()));

        // the history entry can be deleted
        RecyclerView history = page.findViewById(R.id.bk_location_history_address_list);
        await(() -> history.findViewHolderForAdapterPosition(0) != null);
        // The section's delete control is clicked before the row's own delete button, and the wait
        // lets the list rebind; removing the only entry empties the store and hides the history
        // background.
        page.findViewById(R.id.bk_tv_location_history_address_delete).performClick();
        await(() -> history.findViewHolderForAdapterPosition(0) != null);
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bk_tv_location_history_delete).performClick();
        assertTrue(AddressHistoryStore.getHistory().isEmpty());
        assertEquals(View.GONE, page.findViewById(R.id.bk_tv_history_address_bg).getVisibility());

        // Choosing the first saved address posts it on the event key and moves to
        // GotoFacilityFragment; the posted location name matches the row text exactly.
        first.performClick();
        await(() -> top(host) instanceof GotoFacilityFragment && posted[0] != null);
        assertEquals("12,Tower Home", posted[0].getLocationName());
    }
}
