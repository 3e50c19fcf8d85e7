/*
 * Fixed device values that HttpUtil appends to built request URLs and default post bodies.
 */
package com.bradetro.baselib.http;

public class ProjectConstants {

    //E2E default DEVICE_NAME
    public static final int DEFAULT_DEVICE_ID = 1;
    public static final String DEFAULT_DEVICE_NAME = "mobile";
    public static final String OS_ANDROID = "android";
    public static final boolean E2E_SUPPORT = true;
}
