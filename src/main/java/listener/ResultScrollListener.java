/*
 * Hides the keyboard as soon as the user starts dragging the search results.
 */
package listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.homemodule.ui.activity.SearchAppServiceActivity;
import utils.KeyboardUtils;

/** Scrolling the results closes the keyboard. */
public class ResultScrollListener extends RecyclerView.OnScrollListener {
    private final SearchAppServiceActivity activity;

    public ResultScrollListener(SearchAppServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only SCROLL_STATE_DRAGGING, which a touch starts, hides it; the settling and idle states
        // leave the keyboard as it is, and the field keeps its text.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) KeyboardUtils.hideSoftInput(activity.binding.searchEditText);
    }
}
