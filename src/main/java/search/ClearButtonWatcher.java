/*
 * A text watcher that sets the clear button's visibility from the field's length after every edit;
 * the other two callbacks do nothing.
 */
package search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import doh.health.baselib.search.SearchActivity;

/**
 * Shows the search field's clear button only while the field holds text.
 */
public class ClearButtonWatcher implements TextWatcher {
    private final SearchActivity activity;

    public ClearButtonWatcher(SearchActivity activity) {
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
        // GONE rather than INVISIBLE, so the button frees its space once the field is emptied.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
