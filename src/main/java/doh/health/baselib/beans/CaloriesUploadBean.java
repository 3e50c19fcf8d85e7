/*
 * Pairs an int count with a long time value; no logic.
 */
package doh.health.baselib.beans;

public class CaloriesUploadBean {
    public int count;
    public long time;
}
