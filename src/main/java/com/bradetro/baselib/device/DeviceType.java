/*
 * Maps numeric device codes to display strings. getDeviceName turns a type code into a lowercase
 * category name or null. getDeviceNameByFlags turns a flag value into an OS label wrapped in
 * parentheses.
 */
package com.bradetro.baselib.device;

import ai.security.rootbeer.NavigationHelper;

public class DeviceType {
    //device type
    public static final int DEVICE_TYPE_MOBILE = 1;
    public static final int DEVICE_TYPE_DESKTOP = 2;
    public static final int DEVICE_TYPE_WEB = 3;
    //device flag
    public static final int DEVICE_FLAGS_IOS = 0B001011;//11
    public static final int DEVICE_FLAGS_MAC = 0B001100;//12
    public static final int DEVICE_FLAGS_ANDROID = 0B010101;//21
    public static final int DEVICE_FLAGS_WINDOWS = 0B010110;//22
    //device name
    public static final String DEVICE_NAME_MOBILE = "mobile";
    public static final String DEVICE_NAME_DESKTOP = "desktop";
    public static final String DEVICE_NAME_WEB = "web";

    @DEVICE_NAME
    public static String getDeviceName(@DEVICE_TYPE int deviceType) {
        if (DEVICE_TYPE_MOBILE == deviceType) {
            return DEVICE_NAME_MOBILE;
        } else if (DEVICE_TYPE_DESKTOP == deviceType) {
            return DEVICE_NAME_DESKTOP;
        } else if (DEVICE_TYPE_WEB == deviceType) {
            return DEVICE_NAME_WEB;
        }
        // Any other type code, including 0, yields null, so callers must handle a missing name.
        return null;
    }

    public static String getDeviceNameByFlags(long deviceFlags) {
        // Any flag value that matches no constant keeps this default, giving an "Unknown" label.
        String os = "Unknown";
        // Flags are compared by exact equality, not by bit tests, so a value such as 0B011111 that
        // sets several of their bits still falls through to Unknown.
        if (deviceFlags == DEVICE_FLAGS_IOS) {
            os = "Ios";
        } else if (deviceFlags == DEVICE_FLAGS_ANDROID) {
            os = "Android";
        } else if (deviceFlags == DEVICE_FLAGS_MAC) {
            os = "Mac";
        } else if (deviceFlags == DEVICE_FLAGS_WINDOWS) {
            os = "Windows";
        }
        return NavigationHelper.join("(", os, ")");
    }

    public @interface DEVICE_NAME {
    }

    public @interface DEVICE_TYPE {
    }
}
