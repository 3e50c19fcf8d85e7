package config;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import util.AppContextHolder;

/**
 * Device and build configuration values.
 */
public class ConfigConstants {
    public static String configValue;

    public static String CONFIG;

    /**
     * Null until first checked; true on Samsung builds.
     */
    public static Boolean sIsSamsung;

    /** The screen width in pixels. */
    public static int screenWidth() {
        return utils.DensityUtil.getScreenWidth();
    }

    /**
     * 1 for a device the system calls low-RAM, 2 otherwise.
     */
    public static int getDeviceClass() {
        ActivityManager am = (ActivityManager) AppContextHolder.get().getSystemService(Context.ACTIVITY_SERVICE);
        return am.isLowRamDevice() ? 1 : 2;
    }

    /**
     * Performance class of the device, on the scale of getDeviceClass (1 = low end).
     */
    public static int getPerformanceLevel() {
        return getDeviceClass();
    }

    /**
     * Memory size in kB, as getTotalMemory.
     */
    public static long getMemorySize() {
        return getTotalMemory();
    }

    /**
     * Total RAM in kB (the MemTotal line of /proc/meminfo), 0 when it can't be read.
     */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("\\D+", ""));
                }
            }
        } catch (IOException | NumberFormatException e) {
            // unreadable: unknown size
        }
        return 0;
    }

    /** A tablet: the smallest screen width is at least 600 dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Tablets may turn; phones stay in portrait. */
    public static boolean allowsAnyOrientation(Context context) {
        return context != null && isTablet(context);
    }
}
