/*
 * Pairs lowest and highest int values with a long time.
 */
package doh.health.baselib.beans;

public class HeartRateUploadBean {
    public int lowest;
    public int highest;
    public long time;
}
