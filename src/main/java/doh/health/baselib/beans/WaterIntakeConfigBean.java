/*
 * Holds water intake reminder settings: time window strings, interval, amount choices, daily
 * setting, time zone and on/off status.
 */
package doh.health.baselib.beans;

import java.util.ArrayList;

public class WaterIntakeConfigBean {

    public String remindBegin;
    public String remindEnd;

    /**
     * 提醒间隔 H / 小时
     */
    public float remindInterVal;

    public ArrayList<Integer> amountList;

    public int dailySetting;

    public String timeZone;

    /**
     * 0=>关,1=>开
     */
    public int remindStatus;
}
