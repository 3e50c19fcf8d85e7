package androidx.camera.camera2.interop;

import java.util.List;

import doh.health.baselib.beans.ModuleConfigBean;
import doh.health.bookingmodule.ui.BookingFragment;
import doh.health.bookingmodule.ui.adapter.BookingGoldLinkAdapter;

/**
 * An item click on a target, picked by its case number: 18 opens the booking grid item at the
 * position (the grid starts at the third gold-position item).
 */
public final class e implements BookingGoldLinkAdapter.OnItemClickListener {
    private final Object target;
    private final Object data;
    private final int which;

    public e(Object target, Object data, int which) {
        this.target = target;
        this.data = data;
        this.which = which;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(int position) {
        switch (which) {
            case 18:
                List<ModuleConfigBean.ModuleItemBean> items = (List<ModuleConfigBean.ModuleItemBean>) data;
                ((BookingFragment) target).openScreen(items.get(position + 2).itemId);
                break;
        }
    }
}
