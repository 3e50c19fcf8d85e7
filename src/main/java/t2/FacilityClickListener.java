package t2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ellaria.framework.app.manage.MNavigator;

import doh.health.baselib.beans.BkFacilitiesBean;
import doh.health.bookingmodule.ui.adapter.BookingTopFacilityListAdapter;

/**
 * Taps on a facility card of the all-top-facilities page: the card or one of its test labels opens
 * the test choice for that facility (with that test chosen).
 */
public class FacilityClickListener implements BookingTopFacilityListAdapter.OnFacilityItemClickListener {
    private final Fragment fragment;

    public FacilityClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFacilityItemClick(BkFacilitiesBean bean) {
        openTests(fragment, bean, null);
    }

    @Override
    public void onFacilityLabelClick(String label, BkFacilitiesBean bean) {
        openTests(fragment, bean, label);
    }

    static void openTests(Fragment fragment, BkFacilitiesBean bean, String testId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("keyFacilitiesBean", bean);
        bundle.putString("keyFacilitiesLabel", testId);
        new MNavigator.FragmentBuilder(fragment.requireActivity()).setBundle(bundle)
                .setScreenPath("al://app/booking/HomeServiceFragment").build().go();
    }
}
