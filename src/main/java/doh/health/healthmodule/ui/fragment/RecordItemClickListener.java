/*
 * Handles taps on a water log entry. A tap opens the fragment's record dialog for that drink and
 * its position. Delete sends the entry's id to the deleteWaterIntake endpoint behind a loading
 * dialog.
 */
package doh.health.healthmodule.ui.fragment;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.beans.WaterIntakeItemDataBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.healthmodule.ui.adpter.WaterIntakeRecordAdapter;
import network.RequestManager;

/**
 * A drink of the water log: a tap edits it, the swiped-out delete removes it.
 */
public class RecordItemClickListener implements WaterIntakeRecordAdapter.OnItemClickListener {
    private final WaterInTakeFragment fragment;

    public RecordItemClickListener(WaterInTakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void itemClick(WaterIntakeItemDataBean bean, int position) {
        fragment.showRecordDialog(bean, position);
    }

    @Override
    public void deleteClick(WaterIntakeItemDataBean bean, int position) {
        HashMap<String, Object> map = new HashMap<>();
        // The request body carries only the entry's id.
        map.put("id", bean.id);
        RequestManager.subscribe(new LoadingCallback<Object>(fragment.requireActivity(), true, fragment.getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<Object> response) {
                // The fragment's showItemUpdate is called with the deleted bean only from success,
                // so the list changes only after the request succeeds.
                fragment.showItemUpdate(bean);
            }
        }, RequestManager.getApi().deleteWaterIntake(map));
    }
}
