/*
 * Native hooks for a log kit: newLogKit returns a long handle, which onWrite, onFlush and
 * releaseLogKit then take as their first argument.
 */
package com.obnotra.log;

public class ILogNative {

    public static native long newLogKit(String logPath, String namePrefix, long fileSizeLimit, int keptLogFilesCount, boolean encryption, boolean debug);

    public static native void onWrite(long ptr, String log);
    public static native void onFlush(long ptr);

    public static native void releaseLogKit(long ptr);

}
