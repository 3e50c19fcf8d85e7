/*
 * Wraps a list of per-date water intake counts in one object.
 */
package doh.health.baselib.beans;

import java.util.List;

public class WaterIntakeStatisticListBean {
    public List<WaterIntakeStatisticDataBean> list;
}
