/*
 * Three int codes, 1 to 3, marking audio as silence, valid speech or noise.
 */
package com.bradetro.baselib.audio.recorder.ns;

public class VoiceState {
    /**
     * 静默
     */
    public static final int STATE_SILENT = 1;
    /**
     * 有效语音
     */
    public static final int STATE_VOICE = 2;
    /**
     * 噪音
     */
    public static final int STATE_NOISE = 3;
}
