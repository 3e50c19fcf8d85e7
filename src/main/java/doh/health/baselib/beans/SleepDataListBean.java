/*
 * Wraps a list of sleep records in a single object.
 */
package doh.health.baselib.beans;

import java.util.List;

public class SleepDataListBean {

    public List<SleepDataBean> list;

}
