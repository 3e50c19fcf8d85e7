/*
 * Presenter for the home page. Each load method starts its own request through RequestManager,
 * using a LoadingCallback built from the current activity. On success the result is shown on the
 * view if one is attached. Passes, their detail list, the vaccination record and certificates are
 * also written to AppCache.FeatureFlags as Gson JSON under fixed keys, even when no view is
 * attached. The requests are independent, so the two calls in loadPasses may finish in either
 * order.
 */
package b3;


import com.ellaria.framework.app.mvp.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import doh.health.baselib.beans.AlhosnPassesDetailListBean;
import doh.health.baselib.beans.AlhosnPassesListBean;
import doh.health.baselib.beans.BkDoctors;
import doh.health.baselib.beans.CertificateItemBean;
import doh.health.baselib.beans.CertificateListBean;
import doh.health.baselib.beans.HomeNotifyBean;
import doh.health.baselib.beans.VaccinationRecordBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.storage.UserStorage;
import doh.health.homemodule.mvp.contact.HomeContact;
import doh.health.homemodule.ui.fragment.HomeFragment;
import homepresenter.CertificatePresenter;
import network.RequestManager;
import storage.AppCache;

/**
 * The home page's loads: each block of the signed-in user is fetched and shown, and the lists
 * other pages read (passes, their details, certificates, the vaccination record) are kept in the
 * cache under their keys.
 */
public class HomePresenter extends BasePresenter<HomeContact.IHomeView> {
    /** The push token last handed out by the push service. */
    public String pushToken;

    /**
     * A new map for each request, filled from UserStorage at call time, so every request gets the
     * current eid, uid and language.
     */
    private Map<String, Object> patient() {
        Map<String, Object> map = new HashMap<>();
        map.put("eid", UserStorage.getEid());
        map.put("uid", UserStorage.getUid());
        map.put("language", UserStorage.getLanguage());
        return map;
    }

    public void loadPasses() {
        RequestManager.execute(new LoadingCallback<AlhosnPassesListBean>(requireActivity()) {
            @Override
            public void success(BaseResponse<AlhosnPassesListBean> response) {
                // Cached before the view check, so other pages get the list even when home is
                // detached. A null response is stored as the JSON text null.
                AppCache.FeatureFlags.putString("alhosnPassesListBean", new Gson().toJson(response.response));
                if (getRootView() != null) getRootView().showPasses(response.response);
            }
        }, RequestManager.api().getAlhosnPasses(patient()));
        // The detail list is only cached, not shown here.
        RequestManager.execute(new LoadingCallback<AlhosnPassesDetailListBean>(requireActivity()) {
            @Override
            public void success(BaseResponse<AlhosnPassesDetailListBean> response) {
                AppCache.FeatureFlags.putString("alhosnPassesDetailListBean", new Gson().toJson(response.response));
            }
        }, RequestManager.api().getAlhosnPassesDetailList(patient()));
    }

    public void loadVaccinationRecord() {
        RequestManager.execute(new LoadingCallback<VaccinationRecordBean>(requireActivity()) {
            @Override
            public void success(BaseResponse<VaccinationRecordBean> response) {
                AppCache.FeatureFlags.putString("vaccinationInfo", new Gson().toJson(response.response));
                if (getRootView() != null) getRootView().showVaccinationRecord(response.response);
            }
        }, RequestManager.api().getVaccinationInfo(patient()));
    }

    public void loadTopDoctors() {
        RequestManager.execute(new LoadingCallback<BkDoctors>(requireActivity()) {
            @Override
            public void success(BaseResponse<BkDoctors> response) {
                // Doctors, like notifications, are only shown and never cached.
                if (getRootView() != null) getRootView().showDoctors(response.response);
            }
        }, RequestManager.api().getTopDoctors());
    }

    public void loadCertificates() {
        RequestManager.execute(new LoadingCallback<CertificateListBean>(requireActivity()) {
            @Override
            public void success(BaseResponse<CertificateListBean> response) {
                AppCache.FeatureFlags.putString("alhosnCertificateListBean", new Gson().toJson(response.response));
                // Unlike the other loads, a null certificate list is not passed to the view,
                // though it is still cached.
                if (getRootView() != null && response.response != null) getRootView().showCertificates(response.response);
            }
        }, RequestManager.api().getCertificateList(patient()));
    }

    public void loadNotifications() {
        RequestManager.execute(new LoadingCallback<HomeNotifyBean>(requireActivity()) {
            @Override
            public void success(BaseResponse<HomeNotifyBean> response) {
                if (getRootView() != null) getRootView().showNotifications(response.response);
            }
        }, RequestManager.api().getHomeNotify());
    }

    /** The daily figures come from the health page (EVENT_HEALTH_PAGE_RESULT): shows the last ones. */
    public void loadHealthData() {
        // Only a HomeFragment view is refreshed; any other view type is left as it is.
        if (getRootView() instanceof HomeFragment) ((HomeFragment) getRootView()).refreshHealthProgress();
    }

    /** Opens the certificate as its document (its pic) with its name, as the certificates page does. */
    public void openCertificate(CertificateItemBean item) {
        // Opening is handed to CertificatePresenter, with the current activity.
        CertificatePresenter.openCertificate(requireActivity(), item);
    }

    /** Keeps the push token the push service handed out, and when it was pulled. */
    public void onPushToken(String token) {
        // pushToken is a public field kept only in memory. The saved time is the moment this
        // method runs.
        pushToken = token;
        UserStorage.saveNotifyTime(System.currentTimeMillis());
    }
}
