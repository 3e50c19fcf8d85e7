/*
 * Fetches notification lists by type and marks a single notification read. Each list request asks
 * for page 0 with up to 500 items and hands the answer, with its type, to showNotifyList.
 * readNotify sends a one-id mark-read request whose observer reloads the three lists, then opens
 * the detail screen.
 */
package presenter;

import android.os.Bundle;

import com.ellaria.framework.app.manage.MNavigator;
import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import doh.health.baselib.R;
import doh.health.baselib.beans.NotifyListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.homemodule.mvp.contact.NotifyContact;
import network.RequestManager;

/**
 * The notification list's requests: one list per type ("all", "system", "event"), and reading one.
 */
public class NotifyPresenter extends BasePresenter<NotifyContact.INotifyView> {

    public void loadNotifications(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNum", 0);
        map.put("pageSize", 500);
        RequestManager.execute(new LoadingCallback<NotifyListBean>(requireActivity()) {
            @Override
            public void success(BaseResponse<NotifyListBean> response) {
                if (getRootView() != null) getRootView().showNotifyList(response.response, type);
            }
        }, RequestManager.api().getNotifications(map));
    }

    /** Marks the notification read on the server and opens it. */
    public void readNotify(String id) {
        // The ids list is never empty here, so NotifyReadObserver reloads the lists instead of
        // calling showNotifyEmpty.
        List<Object> ids = new ArrayList<>();
        ids.add(id);
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        RequestManager.execute(new NotifyReadObserver(this, requireActivity(), false, requireActivity().getString(R.string.loading), ids),
                RequestManager.api().markNotifyRead(map));
        Bundle bundle = new Bundle();
        bundle.putString("notify_id", id);
        // This runs right after the request is sent, without waiting for its answer, so the detail
        // screen opens even if marking the notification read fails.
        new MNavigator.FragmentBuilder(requireActivity()).setScreenPath("al://app/home/NotifyDetailFragment").setBundle(bundle).build().go();
    }
}
