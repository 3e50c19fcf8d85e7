/*
 * Wraps a list of per-date step counts in one object.
 */
package doh.health.baselib.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WalkStepDataListBean {

    public List<WalkStepDataBean> list;
}
