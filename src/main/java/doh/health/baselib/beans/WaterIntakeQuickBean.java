/*
 * One quick-pick option with a flag, description text and int value.
 */
package doh.health.baselib.beans;

public class WaterIntakeQuickBean {

    public boolean quick;

    public String desc;

    public int value;
}
