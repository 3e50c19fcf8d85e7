/*
 * Holds a dateTime string with highest and lowest int readings.
 */
package doh.health.baselib.beans;

public class HeartRateDataBean {
    public String dateTime;
    public int highest;
    public int lowest;
}
