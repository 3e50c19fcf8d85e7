/*
 * Pools 320-sample audio frames with reference counts, in the same way as the byte buffers. obtain
 * reuses a pooled frame or allocates one, and adds a reference. recycle drops a reference and puts
 * the frame back, cleared, once no references remain and the pool holds fewer than 512. Each frame
 * carries a timestamp, a duration and a silence flag alongside its samples.
 */
package com.bradetro.baselib.audio.recorder;

import java.util.HashSet;

import k0.ObjectQueue;

public class AudioFrameShort {
    static final ObjectQueue sPool;
    static final HashSet<AudioFrameShort> sAllocated;
    static final int MAX_POOL_SIZE = 512;
    static final boolean DEBUG_REFERNCE = false;
    private static final int PREFERED_SIZE = 320;
    static int sObjectCount;
    public final short[] data;
    public int length;
    public boolean compressed;
    public long timeStamp;
    public long duration;
    public boolean silence;
    public int refCount;
    private long createTime;
    private long recycleTime;
    private Throwable creation;
    boolean copy;
    private Throwable recycle;
    public int flag;

    static {
        sPool = new ObjectQueue(512);
        sObjectCount = 0;
        sAllocated = new HashSet<AudioFrameShort>();
    }

    private AudioFrameShort(int size) {
        this.length = 0;
        this.compressed = true;
        this.timeStamp = 0L;
        this.duration = 0L;
        this.silence = false;
        this.refCount = 0;
        this.createTime = 0L;
        this.recycleTime = 0L;
        this.creation = new Throwable();
        this.copy = false;
        this.recycle = null;
        this.flag = 0;
        this.data = new short[size];
    }

    @Override
    public AudioFrameShort clone() {
        AudioFrameShort audio = obtain();
        System.arraycopy(this.data, 0, audio.data, 0, this.length);
        audio.length = this.length;
        audio.silence = this.silence;
        audio.timeStamp = this.timeStamp;
        audio.copy = true;
        audio.flag = 0;
        return audio;
    }

    public static AudioFrameShort obtain() {
        AudioFrameShort cache = null;
        synchronized (sPool) {
            if (!sPool.isEmpty()) {
                cache = (AudioFrameShort) sPool.take();
            }
        }

        // Frames of any size other than 320 are not reused.
        if (cache != null && cache.data.length != 320) {
            cache = null;
        }

        // a pooled frame that is still referenced is not handed out again
        if (cache != null && cache.refCount != 0) {
            cache = null;
        }

        if (cache == null) {
            cache = new AudioFrameShort(320);
            ++sObjectCount;
        }

        // The reference is added under the frame's lock, which pairs with the synchronized
        // recycle.
        synchronized (cache) {
            ++cache.refCount;
            return cache;
        }
    }

    public static void prune() {
        synchronized (sPool) {
            sObjectCount = 0;
            sPool.clear();
        }
    }

    /**
     * duration and compressed are left untouched, so a reused frame keeps its earlier values there
     * until a caller sets them.
     */
    private void reset() {
        this.length = 0;
        this.timeStamp = 0L;
        this.silence = false;
        this.copy = false;
        this.flag = 0;
    }

    /**
     * Calls beyond the reference count are ignored. A frame goes back to the pool only on its last
     * release; if the pool is full, the frame is dropped and the object count is lowered.
     */
    public synchronized void recycle() {
        if (this.refCount > 0) {
            --this.refCount;
            if (this.data.length == 320) {
                if (this.refCount == 0) {
                    this.reset();

                    synchronized (sPool) {
                        if (sPool.size() < 512) {
                            sPool.put(this);
                        } else {
                            --sObjectCount;
                        }
                    }

                }
            }
        }
    }
}
