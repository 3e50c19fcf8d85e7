/*
 * Acts on the service search page's history through the activity's shared fields: searchHistory is
 * the list that both methods index by position, and the adapter and layout are refreshed from it.
 */
package listener;

import android.view.View;

import doh.health.homemodule.ui.activity.SearchAppServiceActivity;
import doh.health.homemodule.ui.adapter.ServiceSearchHistoryAdapter;

/** A search history entry: a tap searches it again, its delete icon removes it. */
public class HistoryItemClickListener implements ServiceSearchHistoryAdapter.OnItemClickListener {
    private final SearchAppServiceActivity activity;

    public HistoryItemClickListener(SearchAppServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        String text = activity.searchHistory.get(position);
        activity.binding.searchEditText.setText(text);
        // The cursor is placed after the last character, e.g. at 5 for the entry "fever".
        activity.binding.searchEditText.setSelection(text.length());
    }

    @Override
    public void onDeleteClick(int position) {
        activity.searchHistory.remove(position);
        activity.historyAdapter.setData(activity.searchHistory);
        // Removing the last entry hides the whole history block, so no empty section stays on
        // screen.
        if (activity.searchHistory.isEmpty()) activity.binding.historyLayout.setVisibility(View.GONE);
    }
}
