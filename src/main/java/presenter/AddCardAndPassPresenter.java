/*
 * Each request builds its body from patient, adds the pass data, and sends it through
 * RequestManager with a LoadingCallback on the presenter's activity. Success results reach the
 * view only while one is attached. The two addCardsFromBarcode overloads differ by argument: a
 * single pass goes to addPass, and a list goes to sortPass.
 */
package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import doh.health.baselib.R;
import doh.health.baselib.beans.AlhosnPassesBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.homemodule.mvp.contact.AddCardAndPassContact;
import network.RequestManager;

/**
 * The holder's passes on the server: one added (addPass), the added ones put in a new order
 * (sortPass, their ids in order), one removed (deletePass).
 */
public class AddCardAndPassPresenter extends BasePresenter<AddCardAndPassContact.IAddCardAndPassView> {

    public void addCardsFromBarcode(String eid, String uid, AlhosnPassesBean pass) {
        Map<String, Object> map = patient(eid, uid);
        // Only the pass id is sent, not the rest of the bean.
        map.put("id", pass.id);
        RequestManager.request(new LoadingCallback<Object>(requireActivity(), true, requireActivity().getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<Object> response) {
                if (getRootView() != null) getRootView().showLoadError();
            }
        }, RequestManager.getApi().addPass(map));
    }

    public void addCardsFromBarcode(String eid, String uid, ArrayList<AlhosnPassesBean> passes) {
        Map<String, Object> map = patient(eid, uid);
        List<Integer> ids = new ArrayList<>();
        // The ids keep the list's order, which is the order the server is asked to store.
        for (AlhosnPassesBean pass : passes) ids.add(pass.id);
        map.put("ids", ids);
        // The list is copied, so the view gets the order as sent even if the caller changes its
        // own list before the answer arrives.
        List<AlhosnPassesBean> sorted = new ArrayList<>(passes);
        RequestManager.request(new LoadingCallback<Object>(requireActivity()) {
            @Override
            public void success(BaseResponse<Object> response) {
                if (getRootView() != null) getRootView().showCards(sorted);
            }
        }, RequestManager.getApi().sortPass(map));
    }

    public void deletePassById(String eid, String uid, int id) {
        Map<String, Object> map = patient(eid, uid);
        map.put("id", id);
        RequestManager.request(new LoadingCallback<Object>(requireActivity(), true, requireActivity().getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<Object> response) {
                if (getRootView() != null) getRootView().deleteSuccess();
            }
        }, RequestManager.getApi().deletePass(map));
    }

    /**
     * A fresh mutable map is built on each call, since every request adds its own keys to it.
     */
    private static Map<String, Object> patient(String eid, String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("eid", eid);
        map.put("uid", uid);
        return map;
    }
}
