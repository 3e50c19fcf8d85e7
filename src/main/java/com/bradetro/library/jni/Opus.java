/*
 * AudioCodec wrapper around native decoder calls. The static block forces BluezhNative to load the
 * native library first. openDecoder stores a native handle, decode and setGain use that handle
 * only while opened is true, and closeDecoder releases it. Every step holds lock, so the handle
 * and the flag always change together.
 */
package com.bradetro.library.jni;

import debug.DebugFlags;

import x.AudioCodec;

public class Opus implements AudioCodec{

    /**
     * Holds 0 when no decoder is open.
     */
    public long nativeHandle = 0L;
    public boolean opened = false;
    public final Object lock = new Object();

   static {
       try {
           // Reading the field makes BluezhNative load the native library
           int state = BluezhNative.libraryState;
       }catch (Throwable throwable){
           throwable.printStackTrace();
       }
   }

    private static native long nativeOpusOpen(int sampleRateInHz, int channelConfig, int audioFormat);
    public final long openDecoder() {
        long handle;
        synchronized(this.lock) {
            this.opened = true;
            // The decoder is opened with the fixed arguments 16000, 5 and 0. opened is set first,
            // so it is true whatever nativeOpusOpen returns.
            handle = this.nativeHandle = nativeOpusOpen(16000, 5, 0);
        }

        return handle;
    }

    public final int closeDecoder() {
        synchronized(this.lock) {
            this.opened = false;
            // The native close runs even if openDecoder was never called, in which case the handle
            // passed is 0.
            int result = nativeOpusClose(this.nativeHandle);
            this.nativeHandle = 0L;
            return result;
        }
    }

    private static native int nativeOpusClose(long decoderHandle);

    public final int decode(byte[] data, short[] pcmBuf, int maxFrameSize) {
        synchronized (this.lock) {
            // The native result is returned only while opened is true; otherwise control leaves
            // the lock and the method returns -1.
            if (this.opened) {
                return nativeOpusDecode(this.nativeHandle, data, pcmBuf, maxFrameSize);
            }
        }
        boolean debug = DebugFlags.enabled;
        return -1;
    }

    private static native int nativeOpusDecode(long decoderHandle, byte[] data, short[] pcmBuf, int maxFrameSize);

    public final int setGain() {
        synchronized (this.lock) {
            if (this.opened) {
                // The gain is fixed at 1024; as with decode, the method returns -1 when no decoder
                // is open.
                return nativeOpusSetGain(this.nativeHandle, 1024);
            }
        }
        boolean debug = DebugFlags.enabled;
        return -1;
    }

    private static native int nativeOpusSetGain(long decoderHandle, int gain);
}
