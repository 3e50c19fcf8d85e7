package callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import doh.health.bookingmodule.ui.HomeServiceFragment;

/** Typing in the test search: the clear button follows the text and the lists are filtered again. */
public class SearchTextWatcher implements TextWatcher {
    private final HomeServiceFragment fragment;

    public SearchTextWatcher(HomeServiceFragment fragment) {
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
        fragment.binding.deleteImage.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        fragment.refreshTestList();
    }
}
