/*
 * Handles a tap on a place in the address search results: the place is saved to the history store,
 * posted on the address event bus, and then the search screen is closed.
 */
package listener;

import com.jeremyliao.liveeventbus.LiveEventBus;

import doh.health.baselib.beans.CommonMapData;
import doh.health.bookingmodule.ui.BookingLocationAddressSearchFragment;
import doh.health.bookingmodule.ui.adapter.BookingLabLocationAddressSearchAdapter;
import history.AddressHistoryStore;

/** A picked place goes into the search history and back to the caller (EVENT_ADDRESS_INFO_UPDATE). */
public class SearchAdapterListener implements BookingLabLocationAddressSearchAdapter.OnItemClickListener {
    private final BookingLocationAddressSearchFragment fragment;

    public SearchAdapterListener(BookingLocationAddressSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(CommonMapData mapData) {
        // The order is history, then event, then popping the fragment, so the event is posted
        // while this screen is still shown.
        AddressHistoryStore.add(mapData);
        LiveEventBus.get("EVENT_ADDRESS_INFO_UPDATE").post(mapData);
        fragment.getMFragmentManager().backupFragment(fragment);
    }
}
