/*
 * Listens to the sport session list: a tap reopens the session in the fragment's time dialog with
 * its type, data and row position, and the delete button asks the server to remove it.
 */
package doh.health.healthmodule.ui.fragment;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.beans.SportTimeItemDataBean;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.healthmodule.ui.adpter.SportTimeRecordAdapter;
import network.RequestManager;
import presenter.DeleteSportTimeObserver;
import presenter.SportTimePresenter;

/**
 * A session of the sport log: a tap opens it in the time dialog, its delete button removes it.
 */
public class EidTextWatcher implements SportTimeRecordAdapter.OnItemClickListener {
    private final SportTimeFragment fragment;

    public EidTextWatcher(SportTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void itemClick(SportTimeItemDataBean bean, int position) {
        fragment.showSportTimeDialog(bean.type, bean, position);
    }

    @Override
    public void deleteClick(SportTimeItemDataBean bean, int position) {
        // The fragment's presenter receives the result; the request carries only the session id,
        // and the row position goes to the observer along with a loading message.
        SportTimePresenter presenter = (SportTimePresenter) SportTimeFragment.getPresenterOf(fragment);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", bean.id);
        RequestManager.subscribe(new DeleteSportTimeObserver(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                presenter.requireActivity().getString(R.string.loading), position), RequestManager.getApiService().deleteSportTime(map));
    }
}
