package fragmentlistener;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import doh.health.baselib.beans.AlhosnPassesBean;
import doh.health.baselib.beans.AlhosnPassesDetailBean;
import doh.health.homemodule.ui.fragment.AlhosnPassesListFragment;

/**
 * The pass events the carousel follows, by index: 0 a pass deleted (its id), 1 the shown pass moved
 * to the top, 2 a pass added (its id), 3 the passes reordered (the new order of the list).
 */
public class ActivityResultHandler implements Observer<Object> {
    private final AlhosnPassesListFragment fragment;
    private final int which;

    public ActivityResultHandler(AlhosnPassesListFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onChanged(Object data) {
        switch (which) {
            case 0:
                fragment.onPassRemoved((Integer) data);
                break;
            case 1:
                fragment.topSuccess();
                break;
            case 2:
                AlhosnPassesListFragment.addPass(fragment, data);
                break;
            case 3: {
                // the carousel takes the order of the added passes in the list sent
                List<AlhosnPassesDetailBean> sorted = new ArrayList<>();
                for (Object o : (List<?>) data) {
                    for (AlhosnPassesDetailBean bean : fragment.detailListBean.list) {
                        if (bean.id == ((AlhosnPassesBean) o).id) sorted.add(bean);
                    }
                }
                fragment.detailListBean.list.removeAll(sorted);
                fragment.detailListBean.list.addAll(0, sorted);
                if (fragment.pagerAdapter != null) fragment.pagerAdapter.notifyDataSetChanged();
                fragment.updateDots(fragment.currentPos, fragment.detailListBean.list);
                break;
            }
            default:
                break;
        }
    }
}
