/*
 * Wraps a handle from native encoder code behind the AudioCodec interface. open stores the handle
 * and sets opened, encode passes PCM to native code under stateLock, and close releases the handle
 * and zeroes it. The static block loads the s_voice library first, so every native call depends on
 * it.
 */
package ai.peltatro.chat.voice.jni;

import android.app.Application;

import c0.NativeLibraryFallbackLoader;

import java.util.HashSet;

import debug.DebugFlags;

import util.AppContextHolder;
import util.SupportedImageTypes;
import util.HabitScrollListener;

import x.AudioCodec;

public class SimpleOpus implements AudioCodec {

    public final Object stateLock = new Object();

    public final Object nativeLock = new Object();

    public long handle = 0;
    public boolean opened = false;

    private static native long nativeOpusOpen(int sampleRate, int bitrate);
    private static native void nativeOpusClose(long handle);
    private static native int nativeOpusEncode(long handle, short[] pcm, int offset, byte[] output, int length);

    public final long open(int sampleRate) {
        // The handle is stored even if native code returns 0; opened is still set, so encode then
        // returns -2.
        long result = handle = nativeOpusOpen(sampleRate, 5);
        opened = true;
        return result;
    }

    /**
     * Returns the native result, -1 when not opened, or -2 when the handle is 0; encoding always
     * starts at offset 0 of data.
     */
    public final int encode(short[] data, byte[] output, int size) {

        if (opened) {
            synchronized (stateLock) {
                long current = handle;
                if (current != 0) {
                    return nativeOpusEncode(current, data, 0, output, size);
                }
                else {
                    boolean debug = DebugFlags.ENABLED;
                }
            }
            return -2;
        }
        else {
            boolean debug = DebugFlags.ENABLED;
            return -1;
        }
    }

    public final void close() {

        if (!opened) {
            new Throwable();
            boolean debug = DebugFlags.ENABLED;
            return;
        }
        // Clearing opened first makes a later close or finalize return early instead of releasing
        // the handle twice.
        opened = false;

        synchronized (stateLock) {

            if (handle == 0) {
                boolean debug = DebugFlags.ENABLED;
                return;
            }
        }

        synchronized (stateLock) {
            nativeOpusClose(handle);
            handle = 0;
        }
    }

    @Override
    public final void finalize() {
        // Only a codec still opened is closed here.
        if (opened) {
            boolean debug = DebugFlags.ENABLED;
            close();
        }
    }

    static {
        // Runs once, when the class loads; if both loaders fail, the failure is reported and
        // native calls throw UnsatisfiedLinkError.
        try {
            boolean debug = DebugFlags.ENABLED;
            System.loadLibrary("s_voice");
        }
        catch (Throwable ex) {
            // Fall back to loading the library through the application context
            try {
                HashSet s = SupportedImageTypes.entries;
                Application application = AppContextHolder.getApplication();
                (new NativeLibraryFallbackLoader()).install(application, "s_voice");
            }
            catch (Throwable ex2) {
                boolean debug = DebugFlags.ENABLED;
                HabitScrollListener.reportFailure();
            }
        }
    }
}
