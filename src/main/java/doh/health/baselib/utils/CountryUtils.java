package doh.health.baselib.utils;

import java.io.Serializable;

/** Countries as the calling-code pickers show and return them. */
public final class CountryUtils {
    private CountryUtils() {
    }

    /**
     * One country: its name in the app's language, its calling code as shown ("+971") and as
     * digits (countryCode, "971"), and its ISO region codes ("AE", "ARE"). Serializable, as it is
     * returned in an Intent extra.
     */
    public static class Country implements Serializable {
        public String name;
        public String callingCode;
        public String countryCode;
        public String regionCode2;
        public String regionCode3;
        /** The name in English, searched as well as the shown name. */
        public String searchName;

        public Country() {
        }

        public Country(String name, String callingCode, String countryCode, String regionCode2, String regionCode3) {
            this.name = name;
            this.callingCode = callingCode;
            this.countryCode = countryCode;
            this.regionCode2 = regionCode2;
            this.regionCode3 = regionCode3;
        }
    }
}
