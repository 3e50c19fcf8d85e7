/*
 * One water intake entry: an int amount, a long time and an id.
 */
package doh.health.baselib.beans;

public class WaterIntakeItemDataBean {

    public int amount;

    public long time;

    public String id;
}
