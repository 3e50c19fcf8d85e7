package doh.health.homemodule.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** The type of the stored search history: a list of the texts searched for. */
class SearchHistoryType extends TypeToken<List<String>> {
    SearchHistoryType(SearchAppServiceActivity activity) {
    }
}
