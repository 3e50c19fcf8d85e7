/*
 * Wraps a list of per-date water intake groups in one object.
 */
package doh.health.baselib.beans;

import java.util.List;

public class WaterIntakeDataListBean {
    public List<WaterIntakeDataBean> list;
}
