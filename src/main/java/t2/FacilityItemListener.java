package t2;

import androidx.fragment.app.Fragment;

import doh.health.baselib.beans.BkFacilitiesBean;
import doh.health.bookingmodule.ui.adapter.BookingTopFacilityListAdapter;

/**
 * Taps on a facility card of the lab-test facilities page: the card or one of its test labels
 * opens the test choice for that facility (with that test chosen).
 */
public class FacilityItemListener implements BookingTopFacilityListAdapter.OnFacilityItemClickListener {
    private final Fragment fragment;

    public FacilityItemListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFacilityItemClick(BkFacilitiesBean bean) {
        FacilityClickListener.openTests(fragment, bean, null);
    }

    @Override
    public void onFacilityLabelClick(String label, BkFacilitiesBean bean) {
        FacilityClickListener.openTests(fragment, bean, label);
    }
}
