/*
 * InflateListener subclass that carries a uuid and a body string; it is the type that
 * BaseSecurityInterManager.getAesParam is declared to return.
 */
package com.bradetro.baselib.protect.param;

import com.ellaria.framework.net.InflateListener;

public class AesParam extends InflateListener {
    String uuid;

    String bodyInfo;

    public String getBodyInfo() {
        return bodyInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBodyInfo(String str) {
        this.bodyInfo = str;
    }

    public void setUuid(String str) {
        this.uuid = str;
    }
}
