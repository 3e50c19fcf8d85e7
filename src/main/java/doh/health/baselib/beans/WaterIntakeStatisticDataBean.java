/*
 * Holds a single count for one date-time string.
 */
package doh.health.baselib.beans;

public class WaterIntakeStatisticDataBean {

    public String dateTime;

    public int count;

}
