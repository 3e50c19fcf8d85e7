/*
 * Each tappable view of the service search page gets its own instance with an index, and one
 * switch maps that index to an action on the activity's binding, history list and adapter.
 */
package listener;

import android.view.View;

import doh.health.homemodule.ui.activity.SearchAppServiceActivity;
import utils.KeyboardUtils;

/**
 * The taps of the service search page, by index: 0 and 6 back, 1 cancel (the field loses focus),
 * 2 clear the field, 3 the history's delete mode, 4 done with it, 5 clear the whole history.
 */
public class IndexedClickListener implements View.OnClickListener {
    private final SearchAppServiceActivity activity;
    private final int which;

    public IndexedClickListener(SearchAppServiceActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        // Indexes 0 and 6, and any other value not listed, fall to the default branch, which acts
        // like the action bar arrow.
        switch (which) {
            case 1:
                activity.binding.searchEditText.clearFocus();
                KeyboardUtils.hideSoftInput(activity.binding.searchEditText);
                break;
            case 2:
                activity.binding.searchEditText.setText("");
                break;
            case 3:
            case 4:
                // Indexes 3 and 4 share one branch with opposite values. Index 3 shows the
                // adapter's delete buttons and the delete bar and hides the delete icon; index 4
                // reverses all three.
                activity.historyAdapter.setDeleteIsShow(which == 3);
                activity.binding.deleteLayout.setVisibility(which == 3 ? View.VISIBLE : View.GONE);
                activity.binding.deleteHistoryIcon.setVisibility(which == 3 ? View.GONE : View.VISIBLE);
                break;
            case 5:
                // The list is cleared in place and handed to the adapter again, so the adapter
                // gets the now empty list; the history block is then hidden.
                activity.searchHistory.clear();
                activity.historyAdapter.setData(activity.searchHistory);
                activity.binding.historyLayout.setVisibility(View.GONE);
                break;
            default:
                activity.onClickActionBarArrow();
                break;
        }
    }
}
