package search;

import doh.health.baselib.search.SearchActivity;

/**
 * The search screen, as the history chips' adapter reaches it.
 */
public class SearchHost {
    public final SearchActivity activity;

    public SearchHost(SearchActivity activity) {
        this.activity = activity;
    }
}
