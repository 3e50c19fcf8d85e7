/*
 * Wraps a list of date and duration pairs in one object.
 */
package doh.health.baselib.beans;

import java.util.List;

public class SportTimeDataListBean2 {

    public List<SportTimeDataBean2> list;
}
