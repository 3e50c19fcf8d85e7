package doh.health.baselib.beans;

/**
 * One timed entry of Sleep.items. Status values and the duration unit are noted below.
 */
public class SleepItem {
    public long timeStamp;

    /**
     * 1。。。睡着了
     * 2。。。没睡着
     */
    public int status;

    /**
     * 持续时间 （秒）
     */
    public int duration;
}
