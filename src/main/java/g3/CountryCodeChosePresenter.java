/*
 * Builds the picker's list from libphonenumber's supported regions and names each one in the
 * screen's first locale. If a view is attached, it receives the list together with the letter
 * index. The caller owns the letters map; it is cleared and refilled, so its indices point into
 * the list passed in the same call. Only one region with firstCode is lifted to the top, and any
 * others sharing that code stay in the sorted part.
 */
package g3;

import android.content.Context;
import android.util.ArrayMap;

import com.ellaria.framework.app.mvp.BasePresenter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import doh.health.baselib.utils.CountryUtils;
import doh.health.shield.mvp.login.contact.CountryCodeChoseContact;

/**
 * The countries of the calling-code picker: every region with a calling code (libphonenumber),
 * named in the app's language and sorted by name, the one of firstCode ("971") on top; the letter
 * map gives the first row of each initial in the sorted part.
 */
public class CountryCodeChosePresenter extends BasePresenter<CountryCodeChoseContact.ICountryCodeChoseView> {

    public void loadCountryCodes(String firstCode, ArrayMap<String, Integer> letters, Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<CountryUtils.Country> countries = new ArrayList<>();
        CountryUtils.Country first = null;
        for (String region : util.getSupportedRegions()) {
            Locale country = new Locale("", region);
            String code = String.valueOf(util.getCountryCodeForRegion(region));
            String iso3;
            try {
                iso3 = country.getISO3Country();
            } catch (MissingResourceException e) {
                // A region with no three-letter code keeps its two-letter one.
                iso3 = region;
            }
            CountryUtils.Country item = new CountryUtils.Country(country.getDisplayCountry(locale), "+" + code, code, region, iso3);
            // The "001" region, libphonenumber's non-geographic entry, is never chosen as the top
            // entry.
            if (first == null && code.equals(firstCode) && !"001".equals(region)) {
                first = item;
            } else {
                countries.add(item);
            }
        }
        Collator collator = Collator.getInstance(locale);
        countries.sort((a, b) -> collator.compare(a.name, b.name));
        if (first != null) {
            countries.add(0, first);
        }
        letters.clear();
        // Starts after the top entry, but the indices still count it: with a top entry present,
        // the first sorted country sits at index 1.
        for (int i = first != null ? 1 : 0; i < countries.size(); i++) {
            String letter = countries.get(i).name.substring(0, 1).toUpperCase(locale);
            if (!letters.containsKey(letter)) {
                letters.put(letter, i);
            }
        }
        if (getRootView() != null) {
            getRootView().loadCountryCodesSuccess(letters, countries);
        }
    }
}
