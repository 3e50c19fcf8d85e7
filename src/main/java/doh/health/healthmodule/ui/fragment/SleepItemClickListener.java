/*
 * Handles taps on an entry of the day's sleep list. A tap opens the edit dialog with the bean and
 * its position. Delete sends the entry's id to deleteSleep through RequestManager.execute, with a
 * loading dialog.
 */
package doh.health.healthmodule.ui.fragment;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.beans.SleepDataBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.healthmodule.ui.adpter.SleepRecordAdapter;
import network.RequestManager;

/**
 * A sleep of the day list: a tap edits it in the wheel dialog, the swiped-out delete removes it.
 */
public class SleepItemClickListener implements SleepRecordAdapter.OnItemClickListener {
    private final SleepFragment fragment;

    public SleepItemClickListener(SleepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void itemClick(SleepDataBean bean, int position) {
        fragment.showEditDialog(bean, position);
    }

    @Override
    public void deleteClick(SleepDataBean bean, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", bean.id);
        RequestManager.execute(new LoadingCallback<Object>(fragment.requireActivity(), true, fragment.getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<Object> response) {
                // Only on success is the fragment given the removed entry's position through
                // showSleepScore; nothing in the view changes before that.
                fragment.showSleepScore(position);
            }
        }, RequestManager.getApi().deleteSleep(map));
    }
}
