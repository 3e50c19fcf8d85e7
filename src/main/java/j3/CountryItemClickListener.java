package j3;

import android.app.Activity;
import android.content.Intent;

import doh.health.baselib.utils.CountryUtils;
import doh.health.shield.ui.activity.login.CountryCodeChoseActivity;
import doh.health.shield.ui.adapter.CountryCodeAdapter;

/**
 * A row of the picker: the country goes back to the caller, under "choseCountry" (the login screens
 * and the phone number field read it) and "country" (the identity check reads that).
 */
public class CountryItemClickListener implements CountryCodeAdapter.OnItemClickListener {
    private final CountryCodeChoseActivity activity;
    private final int index;

    public CountryItemClickListener(CountryCodeChoseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onItemClick(CountryUtils.Country country) {
        Intent data = new Intent();
        data.putExtra("choseCountry", country);
        data.putExtra("country", country);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
