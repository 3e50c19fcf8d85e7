/*
 * Integer identifiers for application types, plus a check that accepts only some of them.
 */
package com.bradetro.baselib;

public class BlueAppID {
    public static final int APPID_DEFAULT            = 1;
    public static final int APPID_MSG                = 5;
    public static final int APPID_CONTACT            = 6;
    public static final int APPID_VIDEO_CALL         = 7;
    public static final int APPID_DRAWING_CALL       = 4;
    public static final int APPID_CARTOON_CALL       = 8;
    /**
     * Shares the value 1 with APPID_DEFAULT, so isValid accepts it through that case.
     */
    public static final int APPID_LEGACY_PHONE_CALL  = 1;
    public static final int APPID_MULTIMEDIA_PHONE_CALL = 2;
    public static final int APPID_MAP_CALL           = 3;
    public static final int APPID_CLIENT_BIND        = 10;
    public static final int APPID_SUBSCRIPTION       = 9;
    public static final int APPID_VOICE_CHAT         = 11;
    public static final int APPID_SNAPFUN            = 12;
    public static final int APPID_PINGPONG           = 13;
    public static final int APPID_E2EEMEETING        = 15;

    /**
     * Returns true for 1, 4, 5, 6, 7, 8, 10 and 15. Every other value falls out of the switch to
     * false, including the declared 2, 3, 9, 11, 12 and 13.
     */
    public static boolean isValid(int appID) {
        switch (appID) {
            case APPID_DEFAULT:
            case APPID_VIDEO_CALL:
            case APPID_DRAWING_CALL:
            case APPID_MSG:
            case APPID_CONTACT:
            case APPID_CARTOON_CALL:
            case APPID_CLIENT_BIND:
            case APPID_E2EEMEETING:
                return true;
        }
        return false;
    }
}
