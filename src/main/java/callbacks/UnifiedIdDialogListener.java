package callbacks;

import java.util.ArrayList;
import java.util.List;

import doh.health.baselib.beans.TestOptionBean;
import doh.health.bookingmodule.ui.ConfirmBookingFragment;
import doh.health.bookingmodule.ui.adapter.LabTestDisplayAdapter;

/** The delete of a test row on the confirm screen: the test leaves the booking and the total follows. */
public class UnifiedIdDialogListener implements LabTestDisplayAdapter.OnLabTestDisplayAdapterListener {
    private final ConfirmBookingFragment fragment;

    public UnifiedIdDialogListener(ConfirmBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDeleteClick(int position, TestOptionBean bean) {
        LabTestDisplayAdapter adapter = fragment.getAdapter();
        List<TestOptionBean> list = new ArrayList<>(adapter.getItemList());
        if (list.size() <= 1) return;
        bean.setSelected(false);
        list.remove(bean);
        adapter.setItemList(list);
        fragment.updateTotal();
    }
}
