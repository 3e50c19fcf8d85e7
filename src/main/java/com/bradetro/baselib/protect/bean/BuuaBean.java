/*
 * Holder for one entry with serverPub, uid, hosts and idcIndex values, filled either through
 * setters or from a JSONObject by fromJson.
 */
package com.bradetro.baselib.protect.bean;

import org.json.JSONObject;

public class BuuaBean {
    String serverPub;
    String uid;
    String hosts;
    int idcIndex;

    public String getHosts() {
        return hosts;
    }

    public int getIdcIndex() {
        return idcIndex;
    }

    public String getServerPub() {
        return serverPub;
    }

    public String getUid() {
        return uid;
    }

    public void setHosts(String str) {
        this.hosts = str;
    }

    public void setIdcIndex(int index) {
        this.idcIndex = index;
    }

    public void setServerPub(String s) {
        this.serverPub = s;
    }

    public void setUid(String str) {
        this.uid = str;
    }

    /**
     * json must be non-null, since it is dereferenced directly. Missing keys don't throw: the opt
     * methods return their defaults, so a bean is always returned, even when some fields are
     * unset.
     */
    public static BuuaBean fromJson(JSONObject json) {
        BuuaBean bean = new BuuaBean();
        bean.setServerPub(json.optString("serverPub"));
        bean.setUid(json.optString("uid"));
        bean.setHosts(json.optString("hosts"));
        bean.setIdcIndex(json.optInt("idcIndex"));
        return bean;
    }
}
