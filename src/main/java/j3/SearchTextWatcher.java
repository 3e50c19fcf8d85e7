/*
 * Filters the country picker as the search text changes, rebuilding the activity's shown list from
 * copiedCountries and driving the adapter, clear button and empty view from the result.
 */
package j3;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import doh.health.baselib.utils.CountryUtils;
import doh.health.shield.ui.activity.login.CountryCodeChoseActivity;

/**
 * The picker's search: the rows whose "name (+code)" holds the text (any case) are shown with it
 * highlighted; none shows the empty view. An empty search brings the whole list back.
 */
public class SearchTextWatcher implements TextWatcher {
    private final CountryCodeChoseActivity activity;

    public SearchTextWatcher(CountryCodeChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no copiedCountries the watcher does nothing, not even the clear button.
        if (activity.copiedCountries == null) {
            return;
        }
        String text = s.toString().trim();
        activity.binding.clearButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        List<CountryUtils.Country> shown = new ArrayList<>();
        for (CountryUtils.Country country : activity.copiedCountries) {
            // With hideCode set only the name is matched, so typing a calling code finds nothing.
            String display = activity.hideCode ? country.name : country.name + " (" + country.callingCode + ")";
            // Both sides are lower-cased, so "uni" matches "United Arab Emirates"; an empty text
            // matches every row.
            if (display.toLowerCase().contains(text.toLowerCase())) {
                shown.add(country);
            }
        }
        // An empty text shows originalCountries instead of the filtered copy.
        activity.countries = TextUtils.isEmpty(text) ? activity.originalCountries : shown;
        activity.adapter.setSearchText(text);
        activity.adapter.setData(activity.countries);
        // The empty view and the list swap visibility, so only one of them shows.
        boolean empty = activity.countries.isEmpty();
        activity.binding.noSearchResultLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.binding.countryList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
