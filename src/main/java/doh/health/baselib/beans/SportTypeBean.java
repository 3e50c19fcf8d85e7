/*
 * Pairs a sport type string with an integer icon id.
 */
package doh.health.baselib.beans;

public class SportTypeBean {

    public String type;
    public int iconId;
}
