/*
 * Holds one time-zone entry: a numeric offset, its display string, a city name, an Arabic label
 * and an integer hwTimeZone, all filled together by the constructor. getCity picks between the
 * city name and the Arabic label from the language that LocaleHelper reports at call time, so one
 * bean can show different names after a language switch. No setter changes timeZoneArStr, so it
 * keeps its constructor value.
 */
package com.ellaria.framework.utils.timezone;

import java.io.Serializable;

import util.LocaleHelper;

public class TimeZoneBean implements Serializable {
    private float timeZone; //时区
    private String timeZoneStr; //时区字符串
    private String timeZoneArStr;
    private String city; //城市名
    private int hwTimeZone;

    public TimeZoneBean(float timeZone, String timeZoneStr, String timeZoneArStr, String city, int hwTimeZone) {
        this.city = city;
        this.timeZone = timeZone;
        this.timeZoneStr = timeZoneStr;
        this.hwTimeZone = hwTimeZone;
        this.timeZoneArStr = timeZoneArStr;
    }

    public String getCity() {
        // Returns timeZoneArStr only when the current language is exactly "ar". Any other value,
        // including null, returns city.
        String local = LocaleHelper.getLanguage();
        if ("ar".equals(local))
            return timeZoneArStr;
        else
            return city;
    }

    public int getHwTimeZone() {
        return hwTimeZone;
    }

    public float getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneStr() {
        return timeZoneStr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHwTimeZone(int hwTimeZone) {
        this.hwTimeZone = hwTimeZone;
    }

    /**
     * The int parameter is widened to float, so only whole-number offsets can be set here; a
     * fractional offset such as 5.5 can come only through the constructor.
     */
    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeZoneStr(String timeZoneStr) {
        this.timeZoneStr = timeZoneStr;
    }
}
