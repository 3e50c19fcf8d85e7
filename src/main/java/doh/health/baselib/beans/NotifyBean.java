/*
 * Holds one notification entry: a localized title, summary and action label, plus a long t, an int
 * action and an int read.
 */
package doh.health.baselib.beans;

public class NotifyBean {
    public String id;
    public long t;
    public String pic;
    public StringLanguage title;
    public StringLanguage summary;
    public int action;
    public String actionUrl;
    public StringLanguage actionLabel;
    public int read;
    public String icon;
    public String timeDesc;
}
