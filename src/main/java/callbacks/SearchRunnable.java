package callbacks;

import android.app.Activity;

import doh.health.bookingmodule.ui.HomeServiceFragment;

/**
 * Applies the pending sample and option positions of the test choice once the lists hold their
 * new items: the sample is selected and the option row scrolled into view.
 */
public class SearchRunnable implements Runnable {
    private final HomeServiceFragment fragment;
    private final Activity activity;

    public SearchRunnable(HomeServiceFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || fragment.getView() == null) return;
        if (fragment.getPendingSampleIndex() >= 0) {
            fragment.getSampleAdapter().setSelectPosition(fragment.getPendingSampleIndex(), true);
            fragment.getSampleLayoutManager().scrollToPosition(fragment.getPendingSampleIndex());
        }
        if (fragment.getPendingOptionIndex() >= 0) {
            fragment.getOptionLayoutManager().scrollToPositionWithOffset(fragment.getPendingOptionIndex(), 0);
        }
        fragment.setPendingSampleIndex(-1);
        fragment.setPendingOptionIndex(-1);
    }
}
