/*
 * Process-wide holder of one circular buffer of CacheAudioBean entries, created with size 10
 * through a nested holder class and reached with getInstance().
 */
package com.bradetro.baselib.audio.recorder;

import com.bradetro.baselib.audio.FixedSizeCircularBuffer;

public class CacheRecordHelper {

    private CacheRecordHelper() {
        this.audioByteBeanQueue = new FixedSizeCircularBuffer<>(10);
    }

    final FixedSizeCircularBuffer<CacheAudioBean> audioByteBeanQueue;

    public void clearAudioByteBeanQueue() {
        audioByteBeanQueue.clear();
    }

    public static class CacheRecordHelperHandler {
        /**
         * Built when the nested class is first initialized, that is on the first getInstance()
         * call, and the JVM runs this only once even under concurrent calls.
         */
        static CacheRecordHelper cacheRecordHelper = new CacheRecordHelper();
    }

    public static CacheRecordHelper getInstance() {
        return CacheRecordHelper.CacheRecordHelperHandler.cacheRecordHelper;
    }


    public FixedSizeCircularBuffer<CacheAudioBean> getAudioByteBeanQueue() {
        // Returns the live buffer rather than a copy, so every caller shares its contents.
        return audioByteBeanQueue;
    }
}
