package fragmentlistener;

import android.view.View;

import java.util.List;

import doh.health.homemodule.ui.adapter.CertificateAdapter;
import doh.health.homemodule.ui.fragment.CertificateFragment;

/**
 * A tab of the certificates page, by index: 0 all of them, 1 to 3 the groups in their order. The
 * list shows the tab's certificates and the tab is underlined.
 */
public class HealthEventObserver implements View.OnClickListener {
    private final CertificateFragment fragment;
    private final CertificateAdapter adapter;
    private final int tab;

    public HealthEventObserver(CertificateFragment fragment, CertificateAdapter adapter, int tab) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        List<?>[] lists = {fragment.certificateItems, fragment.firstGroup, fragment.secondGroup, fragment.thirdGroup};
        View[] underlines = {fragment.binding.allUnderline, fragment.binding.alhosnPassesUnderline,
                fragment.binding.testUnderline, fragment.binding.vaccinationUnderline};
        for (int i = 0; i < underlines.length; i++) underlines[i].setVisibility(i == tab ? View.VISIBLE : View.INVISIBLE);
        adapter.setData((List) lists[tab]);
    }
}
