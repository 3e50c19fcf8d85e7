/*
 * Wraps a list of per-date sport groups in one object.
 */
package doh.health.baselib.beans;

import java.util.List;

public class SportTimeDataListBean {

    public List<SportTimeDataBean> list;
}
