package listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import doh.health.baselib.beans.AppServiceSearchBean;
import doh.health.bookingmodule.ui.BookingLocationAddressSearchFragment;
import doh.health.homemodule.ui.activity.SearchAppServiceActivity;

/**
 * Typing in the place search: the clear button follows the text and the places are searched. Typing
 * in the service search: the services whose name holds the text (any case) are listed with it
 * highlighted, or "no result"; an empty field shows the history again.
 */
public class SearchTextWatcher implements TextWatcher {
    private final BookingLocationAddressSearchFragment fragment;
    private final SearchAppServiceActivity activity;

    public SearchTextWatcher(BookingLocationAddressSearchFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public SearchTextWatcher(SearchAppServiceActivity activity) {
        this.fragment = null;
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
        if (activity != null) {
            searchServices(s.toString().trim());
            return;
        }
        fragment.binding.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        fragment.presenterOf().search(s.toString());
    }

    private void searchServices(String text) {
        activity.binding.clearIcon.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        List<AppServiceSearchBean> found = new ArrayList<>();
        for (AppServiceSearchBean bean : activity.searchListCopy) {
            if (!text.isEmpty() && bean.name != null && bean.name.toLowerCase().contains(text.toLowerCase())) found.add(bean);
        }
        activity.resultAdapter.setSearchText(text);
        activity.resultAdapter.setData(found);
        // the results' own container (search_result_layout)
        ((View) activity.binding.searchResultRecyclerView.getParent()).setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
        activity.binding.noSearchResultLayout.setVisibility(!text.isEmpty() && found.isEmpty() ? View.VISIBLE : View.GONE);
        activity.binding.historyLayout.setVisibility(text.isEmpty() && !activity.searchHistory.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
