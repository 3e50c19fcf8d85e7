package listeners;

import android.view.View;

import java.util.List;

import doh.health.baselib.beans.ModuleConfigBean;
import doh.health.bookingmodule.ui.BookingFragment;

/**
 * A tap on a gold-position icon of the booking page, picked by case: 0 and 1 the first item, 2 the
 * second; it opens the item's screen.
 */
public class HealthEventObserver implements View.OnClickListener {
    private final BookingFragment fragment;
    private final List<ModuleConfigBean.ModuleItemBean> items;
    private final int which;

    public HealthEventObserver(BookingFragment fragment, List<ModuleConfigBean.ModuleItemBean> items, int which) {
        this.fragment = fragment;
        this.items = items;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        fragment.openScreen(items.get(which == 2 ? 1 : 0).itemId);
    }
}
