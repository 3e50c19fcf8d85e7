package d3;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import doh.health.homemodule.ui.adapter.HomePassAdapter;
import doh.health.homemodule.ui.fragment.HomeFragment;

/**
 * The home page's pass cards and its pull to refresh: a tapped pass opens the pass list at it, a
 * pull reloads the page.
 */
public class ItemClickListener implements HomePassAdapter.OnItemClickListener, OnRefreshListener {
    private final HomeFragment fragment;

    public ItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.openPassList(position);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        HomeFragment.onPullToRefresh(fragment, refreshLayout);
    }
}
