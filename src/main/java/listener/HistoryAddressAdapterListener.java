/*
 * Handles the rows of the place search history. A delete updates the shared history store and
 * redraws the list from it. A tap hands the place to whoever listens on the address event bus,
 * then leaves the screen.
 */
package listener;

import com.jeremyliao.liveeventbus.LiveEventBus;

import doh.health.baselib.beans.CommonMapData;
import doh.health.bookingmodule.ui.BookingLocationSearchFragment;
import doh.health.bookingmodule.ui.adapter.BookingLabLocationHistoryAddressAdapter;
import history.AddressHistoryStore;

/** A place of the search history: a tap picks it (as the picker's caller reads it), delete drops it. */
public class HistoryAddressAdapterListener implements BookingLabLocationHistoryAddressAdapter.OnHistoryItemClickListener {
    private final BookingLocationSearchFragment fragment;

    public HistoryAddressAdapterListener(BookingLocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDelete(int pos, CommonMapData data) {
        AddressHistoryStore.remove(data);
        // The list is rebuilt from the store right after the removal, so the screen shows what the
        // store now holds; pos is not used.
        fragment.showSearchResults(AddressHistoryStore.getHistory());
    }

    @Override
    public void onItemClick(int pos, CommonMapData data) {
        // The place is posted before the fragment is popped, so the event is already out when the
        // previous screen comes back.
        LiveEventBus.get("EVENT_ADDRESS_INFO_UPDATE").post(data);
        fragment.getMFragmentManager().backupFragment(fragment);
    }
}
