/*
 * Holds a name and an icon string with no logic.
 */
package doh.health.baselib.beans;

public class HealthHabitBean {
    public String name;
    public String icon;
}
