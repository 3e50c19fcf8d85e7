/*
 * Pairs a date-time string with a single long duration value.
 */
package doh.health.baselib.beans;

public class SportTimeDataBean2 {

    public  String dateTime;

    public long duration;
}
