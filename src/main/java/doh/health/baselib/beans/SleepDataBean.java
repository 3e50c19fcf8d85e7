/*
 * One sleep record: begin and end times as longs plus an id.
 */
package doh.health.baselib.beans;

public class SleepDataBean {

    public long beginTime;

    public long endTime;

    public String id;
}
