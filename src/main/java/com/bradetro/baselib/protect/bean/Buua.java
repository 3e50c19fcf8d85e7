/*
 * Plain holder that pairs a long time value with a list of BuuaBean entries; setBeans keeps the
 * given list reference and does not copy it.
 */
package com.bradetro.baselib.protect.bean;

import java.util.List;

public class Buua {
    long time;

    List<BuuaBean> beans;

    public List<BuuaBean> getBeans() {
        return beans;
    }

    public long getTime() {
        return time;
    }

    public void setBeans(List<BuuaBean> list) {
        this.beans = list;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
