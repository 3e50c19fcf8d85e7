package search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import doh.health.baselib.search.SearchActivity;

/**
 * Brings up the keyboard on the search field once the search screen has settled.
 */
public class ActivityResultHandler implements Runnable {
    private final SearchActivity activity;

    public ActivityResultHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.editSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(activity.editSearch, InputMethodManager.SHOW_IMPLICIT);
    }
}
