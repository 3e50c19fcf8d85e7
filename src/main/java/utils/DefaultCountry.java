package utils;

import doh.health.baselib.utils.CountryUtils;

/** The country the phone's region points to, as the pickers sort it first (three-letter code). */
public final class DefaultCountry {
    private DefaultCountry() {
    }

    public static String getDefaultCountry() {
        CountryUtils.Country country = CountryLookup.findByRegion(DefaultRegion.get());
        return country == null ? null : country.regionCode3;
    }
}
