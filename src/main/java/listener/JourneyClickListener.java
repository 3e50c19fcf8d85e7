package listener;

import android.os.Bundle;
import android.view.View;

import com.ellaria.framework.app.manage.MNavigator;

import doh.health.homemodule.ui.fragment.ImmunizationJourneyFragment;

/**
 * The journey page's buttons: 0 opens the certificates of the person shown, 1 the missing doses
 * (the page reads the stages the journey left in CommonJumpUtil).
 */
public class JourneyClickListener implements View.OnClickListener {
    private final ImmunizationJourneyFragment fragment;
    private final int index;

    public JourneyClickListener(ImmunizationJourneyFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        String screenPath;
        if (index == 0) {
            bundle.putString("eid", fragment.getEid());
            bundle.putString("uid", fragment.getUid());
            screenPath = "al://app/home/CertificateFragment";
        } else {
            screenPath = "al://app/home/AllMissingDosesFragment";
        }
        new MNavigator.FragmentBuilder(fragment.requireActivity()).setScreenPath(screenPath).setBundle(bundle).build().go();
    }
}
