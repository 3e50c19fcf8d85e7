/*
 * Drains PCM frames from a shared AudioSplitterQueue, encodes each with the Opus codec and appends
 * them to one fixed 512000-byte bundle. The producer and this thread share mLock: the loop waits
 * on it when the queue is empty, and stopEncoding notifies it. Encoding ends when stopped, when
 * the bundle cannot take another frame (mQueueIsFull), or on an error; in each case run() counts
 * down the shared latch so a waiter knows the bundle is final. Every tenth frame, a 16-point
 * spectrum of the frame's first samples goes to the record callback.
 */
package com.bradetro.baselib.audio.recorder;

import ai.peltatro.chat.voice.jni.SimpleOpus;

import com.bradetro.baselib.audio.RealDoubleFFT;

import java.util.concurrent.CountDownLatch;

import x.AudioCodec;

class VoiceMessageEncodeThread extends Thread {
    /**
     * 512000 bytes is BUFFER_LIMIT_KB (500) times 1024.
     */
    public static final int BUFFER_LIMIT = 512000;
    public static final int BUFFER_LIMIT_KB = 500;
    private static final boolean LOGV = false;
    private BlueVoiceMessenger.IVoiceMessengerRecordCallback mCB;
    private final AudioSplitterQueue mQueueAudio;
    private long mRemainBytes;
    private final CountDownLatch mLockEncodeDone;
    private final Object mLock;
    final AudioCodec mCodec;
    public boolean mHasLargeFrame;
    public int mEncodedFrameCount;
    AudioFrameShort afsRecorded;
    AudioByteBean afbEncoded;
    private boolean cacheFlag;
    public volatile AudioByteBean mEncodedBundle;

    public boolean mQueueIsFull;
    public boolean running;

    public VoiceMessageEncodeThread(Object mLockForQueue, CountDownLatch lockEncodeDone, AudioCodec codec, AudioSplitterQueue queueAudio) {
        super("VoiceMessageEncoder");
        this.running = true;
        this.mRemainBytes = BUFFER_LIMIT;
        this.mEncodedBundle = AudioByteBean.attachBytes(new byte[BUFFER_LIMIT]);
        this.mHasLargeFrame = false;
        this.mQueueIsFull = false;
        this.mEncodedFrameCount = 0;
        this.mCB = null;
        this.afsRecorded = null;
        this.afbEncoded = null;
        this.cacheFlag = false;
        this.mLock = mLockForQueue;
        this.mLockEncodeDone = lockEncodeDone;
        this.mCodec = codec;
        this.mQueueAudio = queueAudio;
    }

    /**
     * Casts the codec to SimpleOpus, so any other AudioCodec throws here and ends the thread
     * through run()'s catch.
     */
    private AudioByteBean doEncoding(AudioFrameShort frame) {
        AudioByteBean audioByteBean = AudioByteBean.obtain();
        AudioCodec codec = this.mCodec;
        audioByteBean.length = ((SimpleOpus) codec).encode(frame.data, audioByteBean.data, frame.length);
        return audioByteBean;
    }

    private void runEncodeLoop() throws Exception {
        double[] audioData = new double[16];

        RealDoubleFFT transformer = new RealDoubleFFT(16);

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
        // Any leftover frames are recycled before the next poll; after a normal pass both are
        // already null.
        while (running && mRemainBytes > 0) {
            if (afsRecorded != null) {
                afsRecorded.recycle();
            }
            if (afbEncoded != null) {
                afbEncoded.recycle();
            }
            synchronized (mLock) {
                // Polls the queue, waiting at most 200 ms between tries. A notifyAll from
                // stopEncoding wakes it to see running false and return.
                do {
                    afsRecorded = mQueueAudio.obtainNext();
                    if (afsRecorded == null) {
                        try {
                            mLock.wait(200);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } while (afsRecorded == null && running);
                if (!running) {
                    return;
                }
            }
            afbEncoded = doEncoding(afsRecorded);

            if (afbEncoded != null) {
                // Needs length + 2 bytes free, although a stored frame uses length + 1. For
                // example, a 60-byte frame with 61 bytes left sets mQueueIsFull and stops
                // encoding.
                if (mRemainBytes < afbEncoded.length + 2) {
                    mQueueIsFull = true;
                    break;
                }

                // Each frame is stored as a one-byte length prefix followed by its payload
                if (afbEncoded.length > 254) {
                    // Caps the frame at 254 bytes so its length fits the single prefix byte,
                    // dropping the rest of the payload.
                    afbEncoded.length = 254;
                }
                mEncodedBundle.data[mEncodedBundle.length++] = (byte) (afbEncoded.length & 255);
                System.arraycopy(afbEncoded.data, 0, mEncodedBundle.data, mEncodedBundle.length, afbEncoded.length);
                mEncodedBundle.length += afbEncoded.length;
                mRemainBytes = (mRemainBytes - afbEncoded.length) - 1;
                mEncodedFrameCount++;

                // Report progress with a spectrum of the first samples every ten frames
                if ((mEncodedFrameCount % 10) == 0) {
                    for (int i = 0; i < 16 && i < afsRecorded.length && i < 16; i++) {
                        // Samples are scaled by 32768 into the range -1 to 1. If a frame is
                        // shorter than 16 samples, the remaining entries keep their earlier
                        // values.
                        audioData[i] = ((double) afsRecorded.data[i]) / 32768.0;
                    }
                    transformer.ft(audioData);
                    try {
                        // Progress is the frame count times 20, so frame 10 reports 200 and frame
                        // 20 reports 400. Any exception from the callback, including a null
                        // callback, is printed and encoding continues.
                        mCB.onRecordProgress(mEncodedFrameCount * 20L, audioData);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                afbEncoded.recycle();
                afbEncoded = null;
            }
            afsRecorded.recycle();
            afsRecorded = null;
        }
    }

    /**
     * Resets only the counters; the bundle array and mQueueIsFull are left as they are.
     */
    public void clear() {
        mEncodedFrameCount = 0;
        mRemainBytes = BUFFER_LIMIT;
    }

    /**
     * Swaps in a fresh empty bundle under the queue lock, so a running encoder never writes into a
     * half-reset bundle.
     */
    public void initEncodedBundle() {
        synchronized (mLock) {
            clear();
            mEncodedBundle = AudioByteBean.attachBytes(new byte[BUFFER_LIMIT]);
        }
    }

    @Override
    public void run() {
        try {
            this.running = true;
            runEncodeLoop();
        } catch (Throwable e) {
            // Encoding errors end the thread and are printed
            e.printStackTrace();
        } finally {
            this.running = false;
            // Counted down on every exit path, whether stopped, full or failed, so a thread
            // waiting on the latch is always released.
            this.mLockEncodeDone.countDown();
        }
    }

    public void setCacheFlag(boolean cacheFlag) {
        this.cacheFlag = cacheFlag;
    }

    /**
     * Sets the callback before start() so that the first progress report sees it.
     */
    public void startEncoding(BlueVoiceMessenger.IVoiceMessengerRecordCallback cb) {
        this.running = true;
        this.mCB = cb;
        start();
    }

    public void stopEncoding() {
        this.running = false;
        synchronized (this.mLock) {
            this.mLock.notifyAll();
        }
    }
}
