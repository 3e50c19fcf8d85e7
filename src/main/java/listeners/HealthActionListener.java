package listeners;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import doh.health.bookingmodule.ui.BookingFragment;

/** Pull-to-refresh of the booking page. */
public class HealthActionListener implements OnRefreshListener {
    private final BookingFragment fragment;

    public HealthActionListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.refreshOnPull(fragment, refreshLayout);
    }
}
