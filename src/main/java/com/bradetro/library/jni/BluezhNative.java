/*
 * Loads the bluezh native library once, when the class is initialized, and then passes the debug
 * flag to native code. If System.loadLibrary throws, the code retries through
 * NativeLibraryFallbackLoader with the application from AppContextHolder. If that also fails,
 * HabitScrollListener.reset() is called and the error is swallowed.
 */
package com.bradetro.library.jni;

import android.app.Application;

import c0.NativeLibraryFallbackLoader;

import java.util.HashSet;

import debug.DebugFlags;

import util.AppContextHolder;
import util.SupportedImageTypes;
import util.HabitScrollListener;

public class BluezhNative {

    /**
     * Other classes read this value only to trigger the static initializer; it is always 0.
     */
    public static final int libraryState;

     static {
        libraryState = 0;
        try {
            System.loadLibrary("bluezh");
        } catch (Throwable e) {
            // Fall back to loading the library through the application context
            try {
                HashSet types = SupportedImageTypes.types;
                Application application = AppContextHolder.getApplication();
                new NativeLibraryFallbackLoader().loadLibrary(application, "bluezh");
            } catch (Throwable e1) {
                boolean state = DebugFlags.enabled;
                HabitScrollListener.reset();
            }
        }
        // Runs even when both load attempts failed, in which case any Throwable from the native
        // call, such as an UnsatisfiedLinkError, is swallowed.
        try {
            BluezhNative.nativeSetDebug(DebugFlags.enabled);
        } catch (Throwable e) {
            boolean state = DebugFlags.enabled;
        }
    }

    private static native void nativeSetDebug(boolean debug);
}
