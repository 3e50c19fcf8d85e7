/*
 * Refreshes the test choice after a deletion in the selected-tests sheet.
 */
package callbacks;

import doh.health.baselib.beans.TestOptionBean;
import doh.health.bookingmodule.ui.HomeServiceFragment;
import doh.health.bookingmodule.ui.adapter.OptionDisplayAdapter;

/** A test deleted in the selected-tests sheet: the lists and the total follow. */
public class OptionFilterListener implements OptionDisplayAdapter.OnOptionDisplayAdapterListener {
    private final HomeServiceFragment fragment;

    public OptionFilterListener(HomeServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDeleteClick(int position, TestOptionBean bean) {
        // Position and bean are not used. Both lists are redrawn and the totals recomputed, so the
        // removal must already be applied to the shared data.
        fragment.getSampleAdapter().notifyDataSetChanged();
        fragment.getOptionAdapter().notifyDataSetChanged();
        HomeServiceFragment.updateTotals(fragment);
    }
}
