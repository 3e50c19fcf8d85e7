/*
 * Interface for a security layer that builds AesParam request parameters from a body string,
 * decides which URLs are secured, derives key bytes from a KeyPair and an IV, and returns Buua
 * results.
 */
package com.bradetro.baselib.protect;

import com.bradetro.baselib.ikey.KeyPair;
import com.bradetro.baselib.protect.bean.Buua;
import com.bradetro.baselib.protect.param.AesParam;
import com.ellaria.framework.net.InflateListener;
import com.ellaria.framework.net.blue.exception.BlueHttpException;

public interface BaseSecurityInterManager {
    AesParam getAesParam(String bodyInfo, InflateListener iapiParam) throws BlueHttpException;

    boolean isSecurityUrl(String url);

    byte[] resetKey(KeyPair ikey, byte[] iv);

    Buua buua(boolean checkValidity);

    Buua buua(boolean force, boolean apply);
}
