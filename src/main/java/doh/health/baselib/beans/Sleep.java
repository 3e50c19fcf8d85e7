/*
 * Holds a total count together with a list of sleep items.
 */
package doh.health.baselib.beans;

import java.util.List;

public class Sleep {

    public int total;

    public List<SleepItem> items;
}
