package doh.health.baselib.search;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the saved search history (a JSON list of terms).
 */
class HistoryTypeToken extends TypeToken<List<String>> {
    HistoryTypeToken(SearchActivity activity) {
    }
}
