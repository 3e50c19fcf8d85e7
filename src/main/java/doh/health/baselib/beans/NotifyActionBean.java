/*
 * Holds a localized title and redirectUrl alongside a plain url string.
 */
package doh.health.baselib.beans;

public class NotifyActionBean {
    public StringLanguage title;
    public String url;
    public StringLanguage redirectUrl;
}
