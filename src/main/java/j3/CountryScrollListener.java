/*
 * Follows the country list's scrolling and keeps the activity's letter index and saved scroll
 * position in step with the first visible row.
 */
package j3;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.shield.ui.activity.login.CountryCodeChoseActivity;

/** Keeps the index on the initial of the first country shown while the list scrolls. */
public class CountryScrollListener extends RecyclerView.OnScrollListener {
    private final CountryCodeChoseActivity activity;
    private final LinearLayoutManager layoutManager;

    public CountryScrollListener(CountryCodeChoseActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int first = layoutManager.findFirstVisibleItemPosition();
        // No list yet, no visible row (position -1) or a position past the list's end leaves
        // everything as it was.
        if (activity.countries == null || first < 0 || first >= activity.countries.size()) {
            return;
        }
        activity.scrollPosition = first;
        // The first character of the name, upper-cased: a first row named "egypt" selects "E".
        activity.binding.letterIndex.setSelectedLetter(activity.countries.get(first).name.substring(0, 1).toUpperCase());
    }
}
