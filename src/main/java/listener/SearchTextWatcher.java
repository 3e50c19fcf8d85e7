package listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import doh.health.bookingmodule.ui.BookingLocationAddressSearchFragment;

/** Typing in the place search: the clear button follows the text and the places are searched. */
public class SearchTextWatcher implements TextWatcher {
    private final BookingLocationAddressSearchFragment fragment;

    public SearchTextWatcher(BookingLocationAddressSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.binding.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        fragment.presenterOf().search(s.toString());
    }
}
