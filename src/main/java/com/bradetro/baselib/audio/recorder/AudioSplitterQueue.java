/*
 * Turns audio frames of any length into chunks of a fixed sample count, 160 by default.
 * attachChunk appends whole frames to a queue and adds their length to a running balance.
 * obtainNext copies samples from the front frame, advancing an offset into it and moving on to the
 * next queued frame as each is used up, then subtracts the chunk length from the balance. Queued
 * frames are recycled once read through, while each returned chunk is a pooled frame the caller
 * must recycle. All public methods except tryRecycleBuffer are synchronized on the instance.
 */
package com.bradetro.baselib.audio.recorder;

import k0.ObjectQueue;

public class AudioSplitterQueue {
    public boolean DEBUG_BALANCE = false;
    final ObjectQueue mAudioQueue = new ObjectQueue();
    /**
     * Frame currently being read; mHeadOffset samples of it have already been copied out.
     */
    AudioFrameShort mHead = null;
    int mHeadOffset = 0;
    /**
     * Unread samples across mHead and the queue; chunks, hasData and isFull are all derived from
     * it.
     */
    int mBalance = 0;
    int mChunkSize;
    private int mFullSize;
    public long samplesIn = 0L;
    public long samplesOut = 0L;
    static final int AECM_CHUNK_SIZE = 160;

    public AudioSplitterQueue() {
        this(AECM_CHUNK_SIZE);
    }

    public AudioSplitterQueue(int chunkSize) {
        this.setChunkSize(chunkSize);
    }

    private AudioFrameShort obtainNextImp() {
        // With less than a full chunk buffered, nothing is returned and nothing is consumed.
        if (this.mBalance < this.mChunkSize) {
            return null;
        } else {
            AudioFrameShort chunk = AudioFrameShort.obtain();
            int remain = this.mChunkSize;

            while (true) {
                if (this.mHead == null) {
                    // The queue ran dry with no head, so every buffered sample should already be
                    // gone. A nonzero balance here means the count and the queue disagree.
                    if (this.mAudioQueue.isEmpty()) {
                        tryRecycleBuffer(this.mHead);
                        this.mHead = null;
                        this.mHeadOffset = 0;
                        if (this.mBalance != 0) {
                            String msg = "ERROR~ ERROR~ balance should be zero: " + this.mBalance;
                            throw new RuntimeException(msg);
                        }

                        this.mBalance = 0;
                        tryRecycleBuffer(chunk);
                        return null;
                    }

                    tryRecycleBuffer(this.mHead);
                    this.mHead = (AudioFrameShort) this.mAudioQueue.take();
                    this.mHeadOffset = 0;
                }

                if (this.mHead == null || this.mHead.length <= this.mHeadOffset) {
                    break;
                }

                // Taken when the head is the last frame and holds fewer samples than the chunk
                // still needs. The partial chunk and a copy of the head's unread tail are pushed
                // back to the front, the chunk last so it sits ahead of the tail, and null is
                // returned.
                if (this.mAudioQueue.isEmpty() && this.mHead.length - this.mHeadOffset < remain) {
                    // not enough samples left for a full chunk: give the pieces back to the queue
                    if (chunk != null && chunk.length > 0) {
                        AudioFrameShort rest = AudioFrameShort.obtain();
                        rest.timeStamp = this.mHead.timeStamp;
                        rest.length = this.mHead.length - this.mHeadOffset;
                        // Duration is split in proportion to samples, using integer division.
                        // Example: a 320-sample head lasting 20, read to offset 200, leaves 120
                        // samples lasting 20 * 120 / 320 = 7, and a 40-sample partial chunk gets 7
                        // * 40 / 120 = 2.
                        rest.duration = this.mHead.duration * rest.length / this.mHead.length;
                        System.arraycopy(this.mHead.data, this.mHeadOffset, rest.data, 0, rest.length);
                        chunk.duration = rest.duration * chunk.length / rest.length;
                        this.mAudioQueue.putFirst(rest);
                        this.mAudioQueue.putFirst(chunk);
                        this.mHead = null;
                        this.mHeadOffset = 0;
                    }

                    tryRecycleBuffer(chunk);
                    return null;
                }

                if (remain == 0) {
                    return chunk;
                }

                int copySize = Math.min(remain, Math.max(this.mHead.length - this.mHeadOffset, 0));
                if (copySize == 0) {
                    tryRecycleBuffer(this.mHead);
                    this.mHead = null;
                    this.mHeadOffset = 0;
                } else {
                    System.arraycopy(this.mHead.data, this.mHeadOffset, chunk.data, chunk.length, copySize);

                    // A zero timestamp means not yet set, so it is interpolated from the head's
                    // offset. Example: timestamp 1000, duration 20 and length 320 at offset 160
                    // give 1000 + 20 * 160 / 320 = 1010.
                    if (chunk.timeStamp == 0L) {
                        chunk.timeStamp = this.mHead.timeStamp + this.mHead.duration * (long) this.mHeadOffset / (long) this.mHead.length;
                    }

                    this.mHeadOffset += copySize;
                    chunk.length += copySize;
                    remain -= copySize;
                    if (this.mHead.length <= this.mHeadOffset) {
                        tryRecycleBuffer(this.mHead);
                        this.mHead = null;
                        this.mHeadOffset = 0;
                    }
                }

                if (remain <= 0) {
                    return chunk;
                }
            }

            tryRecycleBuffer(chunk);
            return null;
        }
    }

    public static void tryRecycleBuffer(AudioFrameShort frame) {
        if (frame != null) {
            frame.recycle();
        }
    }

    public synchronized void attachChunk(AudioFrameShort frame) {
        if (frame != null && frame.length > 0) {
            // The frame itself is queued rather than copied, and the queue recycles it once it has
            // been read through.
            this.mAudioQueue.put(frame);

            this.mBalance += frame.length;
            this.samplesIn += (long) frame.length;
        }

    }

    public synchronized int chunks() {
        return this.mBalance / this.mChunkSize;
    }

    /**
     * Recycles the head and every queued frame and resets all counters; chunks already handed out
     * are unaffected.
     */
    public synchronized void clear() {
        tryRecycleBuffer(this.mHead);
        this.mHead = null;
        while (!this.mAudioQueue.isEmpty()) {
            tryRecycleBuffer((AudioFrameShort) this.mAudioQueue.take());
        }
        this.mHeadOffset = 0;
        this.mBalance = 0;
        this.samplesIn = 0L;
        this.samplesOut = 0L;
    }

    public synchronized boolean hasData() {
        return this.mBalance >= this.mChunkSize;
    }

    public synchronized boolean isFull() {
        return this.mBalance >= this.mFullSize;
    }

    public synchronized AudioFrameShort obtainNext() {
        AudioFrameShort result = this.obtainNextImp();

        // The balance drops only by the samples actually handed out.
        this.mBalance -= result == null ? 0 : result.length;
        if (result != null) {
            this.samplesOut += (long) result.length;
        }

        return result;
    }

    public synchronized void setChunkSize(int samples) {
        this.mChunkSize = samples;
        // The queue counts as full at 64 chunks, for example 64 * 160 = 10240 samples.
        this.mFullSize = this.mChunkSize * 64;
    }

    public synchronized int size() {
        return this.mBalance;
    }
}
