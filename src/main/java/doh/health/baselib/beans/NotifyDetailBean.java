/*
 * Holds notification detail: a localized title, content and sender, plus pic and icon strings.
 */
package doh.health.baselib.beans;

public class NotifyDetailBean {
    public long t;
    public String id;
    public StringLanguage title;
    public String pic;
    public StringLanguage content;
    public String icon;
    public StringLanguage sender;
}
