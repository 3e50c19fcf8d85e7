/*
 * Holds a country code and a phone number, with region optional.
 */
package doh.health.baselib.beans;

public class CountryCodePhoneBean {
    public String countryCode;
    public String phone;
    public String region;

    /**
     * region stays null when this two-argument constructor is used.
     */
    public CountryCodePhoneBean(String countryCode, String phone) {
        this.countryCode = countryCode;
        this.phone = phone;
    }

    public CountryCodePhoneBean(String countryCode,String phone, String region) {
        this.countryCode = countryCode;
        this.phone = phone;
        this.region = region;
    }
}
