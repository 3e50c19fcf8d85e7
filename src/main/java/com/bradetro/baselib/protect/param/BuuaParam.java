/*
 * InflateListener subclass with two public fields, each marked @HealthActionListener: endpoint
 * defaults to "mobile" and version defaults to "1.0".
 */
package com.bradetro.baselib.protect.param;

import com.ellaria.framework.net.HealthActionListener;
import com.ellaria.framework.net.InflateListener;

public class BuuaParam extends InflateListener{
    @HealthActionListener
    public String endpoint = "mobile";

    @HealthActionListener
    public String version = "1.0";
}
