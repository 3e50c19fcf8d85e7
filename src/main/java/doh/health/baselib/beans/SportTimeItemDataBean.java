/*
 * One sport session: begin and end times, type string and id.
 */
package doh.health.baselib.beans;

public class SportTimeItemDataBean {

    public long beginTime;

    public long endTime;

    public String type;

    public String id;
}
