package callbacks;

import doh.health.baselib.beans.TestSampleBean;
import doh.health.bookingmodule.ui.HomeServiceFragment;
import doh.health.bookingmodule.ui.adapter.TestSampleAdapter;

/** A sample type picked on the test choice: its options (the search results while searching) are shown. */
public class SampleSelectListener implements TestSampleAdapter.OnTestSampleAdapterListener {
    private final HomeServiceFragment fragment;

    public SampleSelectListener(HomeServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position, TestSampleBean bean) {
        fragment.getOptionAdapter().setItemList(bean.getSearchList() != null ? bean.getSearchList() : bean.getDetailList());
        fragment.getOptionLayoutManager().scrollToPosition(0);
    }
}
