/*
 * Wraps a single ArrayList of HealthHabitDataBean entries.
 */
package doh.health.baselib.beans;

import java.util.ArrayList;

public class HealthHabitDataListBean {

    public ArrayList<HealthHabitDataBean> list;
}
