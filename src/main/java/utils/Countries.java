package utils;

import android.content.Context;

import java.util.List;

import doh.health.baselib.utils.CountryUtils;

/** The country picker's data: one country by calling code, or the whole list. */
public final class Countries {
    private Countries() {
    }

    public static CountryUtils.Country getCountry(String code) {
        return CountryLookup.findByCode(code);
    }

    /** All countries named in the context's language; delUAE leaves the UAE out. */
    public static List<CountryUtils.Country> getCountries(Context context, boolean delUAE) {
        List<CountryUtils.Country> countries = CountryLookup.all(context.getResources().getConfiguration().getLocales().get(0));
        if (delUAE) {
            countries.removeIf(country -> "AE".equals(country.regionCode2));
        }
        return countries;
    }
}
