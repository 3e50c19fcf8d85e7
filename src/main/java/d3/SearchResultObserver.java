package d3;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.ellaria.framework.app.manage.AppManager;
import com.ellaria.framework.app.manage.MNavigator;

import doh.health.baselib.beans.AppServiceSearchBean;

/**
 * A service chosen on the search page (an AppServiceSearchBean): its page of the home module is
 * opened on the main page, and the activities above it (the search page) close. The pick comes
 * while the main page is stopped, its state saved, so the page is added allowing state loss.
 */
public class SearchResultObserver implements Observer<Object> {

    @Override
    public void onChanged(Object it) {
        AppServiceSearchBean bean = (AppServiceSearchBean) it;
        // a certificate or pass found by its own name carries its service's id, and its own in childId
        String id = bean.id;
        String screenPath;
        if ("2024_AlhosnPasses".equals(id)) screenPath = "al://app/home/AlhosnPassesListFragment";
        else if ("2024_ViewCertificates".equals(id)) screenPath = "al://app/home/CertificateFragment";
        else if ("2024_LabTestResult".equals(id)) screenPath = "al://app/home/PreviousResultFragment";
        else if ("2024_VaccinationRecord".equals(id)) screenPath = "al://app/home/VaccinationRecordFragment";
        else return;
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null) return;
        new MNavigator.FragmentBuilder(activity).setScreenPath(screenPath).setBundle(new Bundle()).setAllowingStateLoss(true).build().go(false);
    }
}
