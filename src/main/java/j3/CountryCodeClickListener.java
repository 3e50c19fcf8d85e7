/*
 * Handles the country picker's two buttons, told apart by the index given at construction.
 */
package j3;

import android.view.View;

import doh.health.shield.ui.activity.login.CountryCodeChoseActivity;

/** The picker's buttons: 0 clears the search, 1 cancels (closes without a country). */
public class CountryCodeClickListener implements View.OnClickListener {
    private final CountryCodeChoseActivity activity;
    private final int index;

    public CountryCodeClickListener(CountryCodeChoseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Any index other than 0 closes the picker, with no result set here.
        if (index == 0) {
            activity.binding.searchInput.setText("");
        } else {
            activity.finish();
        }
    }
}
