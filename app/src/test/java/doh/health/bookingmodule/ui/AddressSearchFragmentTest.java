/*
 * Checks the address search screen against a local place server seeded with three places. Typing
 * "mall" must list the two places with Mall in their names. Tapping the first must move to
 * GotoFacilityFragment, post the picked place on EVENT_ADDRESS_INFO_UPDATE, and put that place
 * first in AddressHistoryStore as its name, latitude and longitude joined by underscores.
 */
package doh.health.bookingmodule.ui;

import static doh.health.bookingmodule.ui.BookingFragmentTest.await;
import static doh.health.bookingmodule.ui.BookingFragmentTest.top;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.manage.MNavigator;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.beans.CommonMapData;
import doh.health.shield.AppTest;
import history.AddressHistoryStore;
import storage.AppCache;
import stubs.places.PlaceSearch;

@RunWith(RobolectricTestRunner.class)
public class AddressSearchFragmentTest extends AppTest {
    private final PlaceSearch places = new PlaceSearch();

    @After
    public void tearDown() {
        places.stop();
    }

    @Test
    public void typedTextFindsPlacesAndAPickGoesBackIntoTheHistory() throws Exception {
        places.addPlace("Marina Mall", "Breakwater, Abu Dhabi", 24.476, 54.321);
        places.addPlace("Yas Mall", "Yas Island, Abu Dhabi", 24.489, 54.608);
        places.addPlace("Corniche Beach", "Corniche Road, Abu Dhabi", 24.47, 54.34);
        // placesHost is set before the host activity starts, so the search queries the local
        // server.
        AppCache.FeatureFlags.putString("placesHost", "http://127.0.0.1:" + places.start(0));
        BookingHost host = Robolectric.buildActivity(BookingHost.class).setup().get();
        final CommonMapData[] posted = {null};
        // The observer is tied to the host's lifecycle, and the one-element array lets the lambda
        // keep the posted value.
        LiveEventBus.get("EVENT_ADDRESS_INFO_UPDATE").observe(host, value -> posted[0] = (CommonMapData) value);

        // the search opens above another page (the first page of the stack is never popped)
        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/PreviousResultFragment").build().go();
        top(host);
        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/BookingLocationAddressSearch").build().go();
        BookingLocationAddressSearchFragment search = (BookingLocationAddressSearchFragment) top(host);
        // The lowercase "mall" still finds "Marina Mall" and "Yas Mall", so the match ignores
        // case; "Corniche Beach" is left out.
        search.binding.searchInput.setText("mall");
        RecyclerView list = search.binding.addressList;
        // Waits for both results and for the first row's holder to exist before clicking.
        await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);

        // The click goes to cl_location_root inside the row, not to the row's itemView.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(doh.health.bookingmodule.R.id.cl_location_root).performClick();
        await(() -> top(host) instanceof GotoFacilityFragment);
        await(() -> posted[0] != null);
        // The expected entry is built from the posted value, so it fits whichever place was listed
        // first; a place at 24.476, 54.321 would be stored as its name followed by _24.476_54.321.
        assertEquals(posted[0].getLocationName() + "_" + posted[0].getLatitude() + "_" + posted[0].getLongitude(),
                AddressHistoryStore.getHistory().get(0));
    }
}
