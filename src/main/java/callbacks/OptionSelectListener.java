package callbacks;

import doh.health.baselib.beans.TestOptionBean;
import doh.health.bookingmodule.ui.HomeServiceFragment;
import doh.health.bookingmodule.ui.adapter.TestOptionAdapter;

/** An option checked or unchecked on the test choice: the sample badges and the total follow. */
public class OptionSelectListener implements TestOptionAdapter.OnTestOptionAdapterListener {
    private final HomeServiceFragment fragment;

    public OptionSelectListener(HomeServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelectChanged(int position, TestOptionBean bean) {
        fragment.getSampleAdapter().notifySelectItem();
        HomeServiceFragment.updateTotals(fragment);
    }
}
