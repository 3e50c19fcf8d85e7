/*
 * Holds one int target field with no constructor or logic.
 */
package doh.health.baselib.beans;

public class CaloriesTargetBean {
    public int target;
}
