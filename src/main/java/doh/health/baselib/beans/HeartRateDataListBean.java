/*
 * Wraps a single list of HeartRateDataBean entries.
 */
package doh.health.baselib.beans;

import java.util.List;

public class HeartRateDataListBean {
    public List<HeartRateDataBean> list;
}
