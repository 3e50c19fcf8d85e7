/*
 * Groups the sport items recorded under one date-time string.
 */
package doh.health.baselib.beans;

import java.util.List;

public class SportTimeDataBean {

    public  String dateTime;

    public List<SportTimeItemDataBean> sportList;
}
