package presenter;

import doh.health.homemodule.ui.fragment.AlhosnPassesListFragment;

/** Work posted to a view of a page, by case: 15 the carousel's dots for the page shown. */
public class RecyclerPostRunnable implements Runnable {
    private final Object target;
    private final int which;

    public RecyclerPostRunnable(Object target, int which) {
        this.target = target;
        this.which = which;
    }

    @Override
    public void run() {
        if (which == 15) {
            AlhosnPassesListFragment fragment = (AlhosnPassesListFragment) target;
            fragment.updateDots(fragment.currentPos, fragment.detailListBean.list);
        }
    }
}
