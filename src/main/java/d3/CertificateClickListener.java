/*
 * A click listener for the large certificate card on HomeFragment that forwards to one of
 * HomeFragment's static open methods. which selects the method: 0 calls openFirstCertificateItem,
 * and any other value calls openFirstCertificateFromRefresh. The fragment and the shared Ref
 * holding the certificate list are passed through as given.
 */
package d3;

import android.view.View;

import java.util.List;

import doh.health.baselib.beans.CertificateItemBean;
import doh.health.homemodule.ui.fragment.HomeFragment;
import kotlin.jvm.internal.Ref;

/**
 * The big certificate card of the home page: opens the first certificate (0: the one-card layout,
 * 1: the three-card layout).
 */
public class CertificateClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    /**
     * Keeps the Ref itself rather than the list inside it, and hands the Ref on at click time.
     */
    private final Ref.ObjectRef<List<CertificateItemBean>> items;
    private final int which;

    public CertificateClickListener(HomeFragment fragment, Ref.ObjectRef<List<CertificateItemBean>> items, int which) {
        this.fragment = fragment;
        this.items = items;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (which == 0) {
            HomeFragment.openFirstCertificateItem(fragment, items);
        } else {
            HomeFragment.openFirstCertificateFromRefresh(fragment, items);
        }
    }
}
