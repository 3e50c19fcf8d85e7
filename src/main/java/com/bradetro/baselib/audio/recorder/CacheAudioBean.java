/*
 * Pairs a fixed byte array with a separate, changeable count of used bytes.
 */
package com.bradetro.baselib.audio.recorder;

public class CacheAudioBean {

    public final byte[] data;
    public int length;

    public CacheAudioBean(byte[] data, int len) {
        this.data = data;
        this.length = len;
    }
}
