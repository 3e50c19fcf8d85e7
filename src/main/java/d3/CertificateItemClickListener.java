package d3;

import java.util.List;

import doh.health.baselib.beans.CertificateItemBean;
import doh.health.homemodule.ui.adapter.CertificateAdapter1;
import doh.health.homemodule.ui.adapter.CertificateAdapter2;
import doh.health.homemodule.ui.fragment.HomeFragment;
import kotlin.jvm.internal.Ref;

/**
 * A certificate of the home card's lists: 0 the list beside the big card (its rows start at the
 * second certificate), 1 the grid.
 */
public class CertificateItemClickListener implements CertificateAdapter1.OnItemClickListener, CertificateAdapter2.OnItemClickListener {
    private final HomeFragment fragment;
    private final Ref.ObjectRef<List<CertificateItemBean>> items;
    private final int which;

    public CertificateItemClickListener(HomeFragment fragment, Ref.ObjectRef<List<CertificateItemBean>> items, int which) {
        this.fragment = fragment;
        this.items = items;
        this.which = which;
    }

    @Override
    public void onItemClick(int position) {
        if (which == 0) {
            HomeFragment.openCertificateItemAt(fragment, items, position);
        } else {
            HomeFragment.openCertificateAt(fragment, items, position);
        }
    }
}
