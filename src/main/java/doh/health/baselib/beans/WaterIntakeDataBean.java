/*
 * Groups the water intake entries recorded under one date-time string.
 */
package doh.health.baselib.beans;

import java.util.List;

public class WaterIntakeDataBean {

    public String dateTime;

    public List<WaterIntakeItemDataBean> list;
}
