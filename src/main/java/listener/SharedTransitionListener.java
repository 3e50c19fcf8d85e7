/*
 * Reacts only to the end of the search box's shared transition; the other four callbacks are
 * empty.
 */
package listener;

import android.transition.Transition;

import doh.health.homemodule.ui.activity.SearchAppServiceActivity;
import utils.KeyboardUtils;

/** Once the search box has moved into place, it takes the focus and the keyboard opens. */
public class SharedTransitionListener implements Transition.TransitionListener {
    private final SearchAppServiceActivity activity;

    public SharedTransitionListener(SearchAppServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Focus is requested before the keyboard is shown, because the soft input attaches to the
        // focused field.
        activity.binding.searchEditText.requestFocus();
        KeyboardUtils.showSoftInput(activity.binding.searchEditText);
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
