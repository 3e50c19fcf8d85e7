package callbacks;

import android.view.View;

import doh.health.bookingmodule.ui.HomeServiceFragment;

/** The cancel button of the test search shows while the search field has the focus. */
public class SearchFocusListener implements View.OnFocusChangeListener {
    private final HomeServiceFragment fragment;

    public SearchFocusListener(HomeServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.binding.cancel.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }
}
