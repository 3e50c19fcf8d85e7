/*
 * Pools 4096-byte audio buffers with reference counts. obtain takes a pooled bean or allocates a
 * new one, and adds a reference. recycle drops one reference and returns a full-size bean to the
 * shared pool only when its count reaches zero and the pool holds fewer than 1024. Beans from
 * attachBytes wrap the caller's own array with a count of zero, so recycle leaves them alone.
 */
package com.bradetro.baselib.audio.recorder;

import java.util.HashSet;

import k0.ObjectQueue;

public class AudioByteBean {
	public static final int PREFERED_SIZE = 4096;
	static final int MAX_POOL_SIZE = 1024;
	static final boolean DEBUG_REFERNCE = false;

	static final ObjectQueue sPool = new ObjectQueue(MAX_POOL_SIZE);
	/**
	 * Counts beans created by obtain, minus those dropped by recycle when the pool is full; prune
	 * sets it back to zero.
	 */
	static int sObjectCount = 0;
	public final byte[] data;
	public int length = 0;
	public int offset = 0;
	public boolean compressed = true;
	public long timeStamp = 0;

	public int refCount = 0;
	private long createTime = 0;
	private long recycleTime = 0;
	static final HashSet<AudioByteBean> sAllocated = new HashSet<AudioByteBean>();
	private Throwable creation = new Throwable();
	private Throwable recycle = null;

	private AudioByteBean(int size) {
		this.data = new byte[size];
	}

	private AudioByteBean(byte[] buffer) {
		this.data = buffer;
	}

	public static AudioByteBean attachBytes(byte[] buf) {
		if (buf == null) {
			return null;
		}
		final AudioByteBean result = new AudioByteBean(buf);
		return result;
	}

	public static AudioByteBean obtain() {
		AudioByteBean cache = null;
		synchronized (sPool) {
			if (!sPool.isEmpty()) {
				cache = (AudioByteBean) sPool.take();
			}
		}
		// Only 4096-byte beans are reused; a pooled bean of any other size is discarded and a
		// fresh one allocated.
		if (cache != null && cache.data.length != PREFERED_SIZE) {
			cache = null;
		}

		// a pooled bean that is still referenced is not handed out again
		if (cache != null && cache.refCount != 0) {
			cache = null;
		}
		if (cache == null) {
			cache = new AudioByteBean(PREFERED_SIZE);
			++sObjectCount;
		}

		// The returned bean always carries at least one reference, and each holder is expected to
		// call recycle once.
		synchronized (cache) {
			++cache.refCount;
		}

		return cache;
	}

	public static void prune() {
		synchronized (sPool) {
			sObjectCount = 0;
			sPool.clear();
		}
	}

	private void reset() {
		length = 0;
		offset = 0;
		timeStamp = 0;
	}

	public void clear() {
		this.recycle();
	}

	public synchronized void recycle() {
		if (refCount <= 0) {
			return;
		}
		--refCount;
		if (data.length != PREFERED_SIZE) {
			return;
		}
		if (refCount != 0) {
			return;
		}

		reset();

		synchronized (sPool) {
			if (sPool.size() < MAX_POOL_SIZE) {
				sPool.put(this);
			} else {
				--sObjectCount;
			}
		}

	}
}
