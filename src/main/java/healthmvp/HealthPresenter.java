/*
 * Sends the dashboard's page-data request and the heart-rate upload through RequestManager, each
 * with its own callback that reports back to this presenter's view. Both need an attached activity
 * that is an ALBaseActivity, since it is cast for the callback.
 */
package healthmvp;

import android.app.Activity;

import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import doh.health.baselib.R;
import doh.health.baselib.beans.HeartRateUploadBean;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.healthmodule.ui.mvp.contact.HealthContact;
import network.RequestManager;

/**
 * Presenter of the health dashboard: today's figures of the signed-in user and the heart-rate
 * upload (the other requests are sent by HealthFragment).
 */
public class HealthPresenter extends BasePresenter<HealthContact.IHealthView> implements HealthContact.IHealthPresenter {

    public void loadPageData(Boolean showLoading) {
        Activity activity = requireActivity();
        HashMap<String, Object> params = new HashMap<>();
        // The zone ID is fixed, so the request carries the same zone whatever the device is set
        // to.
        params.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
        RequestManager.subscribe(new PageDataCallback(this, (ALBaseActivity) activity, showLoading,
                activity.getString(R.string.loading)), RequestManager.api().getHealthPageData(params));
    }

    public void uploadHeartRate(ArrayList<HeartRateUploadBean> list) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("list", list);
        // Sent without a loading dialog or loading text.
        RequestManager.subscribe(new HeartRateUploadCallback(this, (ALBaseActivity) requireActivity(), false, ""),
                RequestManager.api().uploadHeartRate(params));
    }
}
