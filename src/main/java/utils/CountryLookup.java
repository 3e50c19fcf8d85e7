package utils;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import doh.health.baselib.utils.CountryUtils;

/**
 * Countries known to libphonenumber, found by ISO region (two or three letters) or by calling code
 * ("971" or "+971"), named in the app's language.
 */
public final class CountryLookup {
    private CountryLookup() {
    }

    /** Every region with a calling code, named in the given language (searchName in English). */
    public static List<CountryUtils.Country> all(Locale locale) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<CountryUtils.Country> countries = new ArrayList<>();
        for (String region : util.getSupportedRegions()) {
            Locale country = new Locale("", region);
            String code = String.valueOf(util.getCountryCodeForRegion(region));
            String iso3;
            try {
                iso3 = country.getISO3Country();
            } catch (MissingResourceException e) {
                iso3 = region;
            }
            CountryUtils.Country item = new CountryUtils.Country(country.getDisplayCountry(locale), "+" + code, code, region, iso3);
            item.searchName = country.getDisplayCountry(Locale.ENGLISH);
            countries.add(item);
        }
        return countries;
    }

    public static CountryUtils.Country findByRegion(String region) {
        if (TextUtils.isEmpty(region)) {
            return null;
        }
        for (CountryUtils.Country country : all(appLocale())) {
            if (region.equalsIgnoreCase(country.regionCode2) || region.equalsIgnoreCase(country.regionCode3)) {
                return country;
            }
        }
        return null;
    }

    /** The main region of the calling code (libphonenumber's choice for codes shared by several). */
    public static CountryUtils.Country findByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        try {
            String region = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(code.replace("+", "")));
            return findByRegion(region);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Locale appLocale() {
        return AppContext.get().getResources().getConfiguration().getLocales().get(0);
    }
}
