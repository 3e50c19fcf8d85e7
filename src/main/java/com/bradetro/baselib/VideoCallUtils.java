/*
 * Reports video-call support as a status code or boolean, and classifies the device as
 * low-performance from ConfigConstants readings.
 */
package com.bradetro.baselib;

import config.ConfigConstants;

public class VideoCallUtils {

    public static final String KEY_VIDEO_CALL = "video.video";
    public static final String KEY_FORCE_OPEN_VIDEO = "key.prog.force_open_video";
    public static final int VIDEO_CALL_SUPPORTED = 0;
    public static final int VIDEO_CALL_NOT_SUPPORTED = 1;
    public static final int VIDEO_CALL_CLIENT_VERSION_LOWER = 2;            //不支持：平台版本较低
    public static final int VIDEO_CALL_ANDROID_SDK_LOWER = 3;               //不支持：Android系统版本过低
    public static final int VIDEO_CALL_CODEC_NOT_SUPPORT = 4;               //不支持：终端不支持
    public static final int VIDEO_CALL_SUPPORTED_LATER = 5;


    /**
     * Either condition alone suffices: a performance level of exactly 1, or a memory size below
     * 1048576 in whatever unit ConfigConstants reports.
     */
    public static boolean isLowPerformancePhone() {
        return (ConfigConstants.getPerformanceLevel() == 1) ||
                (ConfigConstants.getMemorySize() < 1024 * 1024);
    }

    public static boolean isSupportVideoCall() {
        int ret = isVideoCallSupported();
        return ret == VIDEO_CALL_SUPPORTED;
    }

    /**
     * Always returns VIDEO_CALL_SUPPORTED, so isSupportVideoCall always returns true.
     */
    public static int isVideoCallSupported() {
        return VIDEO_CALL_SUPPORTED;
    }
}
