package com.bradetro.baselib.audio.recorder;

/**
 * Mutable settings shared by reference. The frame fields stay -1 until set, and frameTimeNS and
 * frameSizeInSamples must be recomputed whenever frameTimeMS or sampleRate changes.
 */
public class RecorderParamter {

    //narrow band sample rate
    public static final int SAMPLE_RATE_LOW = 8000;
    //number of mini seconds of a voice frame
    public static final int PER_TIME = 20;
    /**
     * Bytes per sample; 2 means 16-bit samples.
     */
    public final int sampleDepth = 2;
    //audio sample rate
    public int sampleRate = SAMPLE_RATE_LOW;
    public int quality = 10;
    //push-to-talk
    public boolean pttMode = false;
    //number of samples in one frame
    public int frameSizeInSamples = -1;
    //number of mini seconds of a voice frame
    public long frameTimeMS = -1;
    //number of nano seconds of a voice frame
    public long frameTimeNS = -1;
    //number of frames in one batch
    public int batchSize = 3;
    public boolean configPreferSystemAcousticEchoCanceler = false;
    public int dropSilenceThreshold = 200;
    public int playQueueLimit = 500;
    /**
     * Default for configInsertSilenceCount.
     */
    static final int INSERT_SILENCE_LIMIT = 50;
    static final int DEFAULT_PEER_VOICE_QUEUE_DEPTH = 1;

    public int configLongLatencyMode = 0;
    //number of continous noise need to execute desilence
    public int configContinousSilenceThreshold = 4;
    //playing on threshold to enable insert slience
    public int configQueueLimitForInsertSilence = 8;
    public int configStopInsertSilenceThreshold = 20;
    public int configInsertSilenceCount = INSERT_SILENCE_LIMIT;
    public int configAllowDropNonTrivalFrameThreshold = 20;
    /**
     * The minimum and maximum reorder depths both start at DEFAULT_PEER_VOICE_QUEUE_DEPTH, which
     * is 1.
     */
    public int configReOrderQueueMinDepth = DEFAULT_PEER_VOICE_QUEUE_DEPTH;
    public int configReOrderQueueMaxDepth = DEFAULT_PEER_VOICE_QUEUE_DEPTH;
    public int configAecDelay = 100;

    @Override
    public String toString() {
        // Lists only the core fields; dropSilenceThreshold, playQueueLimit and the config* tuning
        // values are left out.
        return "RecorderParamter [sampleDepth=" + sampleDepth
                + ", sampleRate=" + sampleRate
                + ", quality=" + quality
                + ", pttMode=" + pttMode
                + ", frameSizeInSamples=" + frameSizeInSamples
                + ", batchSize=" + batchSize
                + ", systemAEC=" + configPreferSystemAcousticEchoCanceler
                + ", frameTimeMS=" + frameTimeMS
                + ", frameTimeNS=" + frameTimeNS + "]";
    }
}
