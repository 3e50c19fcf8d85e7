package androidx.camera.camera2.interop;

import java.util.List;

import doh.health.baselib.beans.ModuleConfigBean;
import doh.health.baselib.beans.AlhosnPassesDetailBean;
import doh.health.bookingmodule.ui.BookingFragment;
import doh.health.bookingmodule.ui.adapter.BookingGoldLinkAdapter;
import doh.health.homemodule.ui.fragment.AlhosnPassesListFragment;
import passcode.PassCodeManager;

/**
 * An item click on a target, picked by its case number: 18 opens the booking grid item at the
 * position (the grid starts at the third gold-position item); 20 puts a pass's new code into its
 * page of the pass carousel.
 */
public final class e implements BookingGoldLinkAdapter.OnItemClickListener, PassCodeManager.OnPassCodeListener {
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

    @Override
    public void onPassCode(AlhosnPassesDetailBean pass) {
        if (which == 20) {
            AlhosnPassesDetailBean bean = (AlhosnPassesDetailBean) data;
            bean.qrcode = pass.qrcode;
            bean.code = pass.code;
            bean.info = pass.info;
            AlhosnPassesListFragment fragment = (AlhosnPassesListFragment) target;
            if (fragment.pagerAdapter != null) fragment.pagerAdapter.notifyDataSetChanged();
        }
    }
}
