/*
 * Records microphone audio in 20 ms chunks and hands each chunk to a separate encoding thread,
 * then packages the encoded result for the callback. run switches the audio mode to communication
 * and takes transient focus around runRecording, restoring both and counting down mLockTerminated
 * in its finally block. runRecording feeds chunks into the shared mRecordQueue under
 * mLockEncoding, and whenever the chunk limit derived from mLimitMS is reached it emits a finished
 * segment through recordDone and keeps recording. stopRecording and cancelRecording only set flags
 * and block until that latch falls; the cancelled flag decides whether a final segment is
 * delivered.
 */
package com.bradetro.baselib.audio.recorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.SystemClock;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

import debug.DebugFlags;

import q0.ByteArrayDataOutput;

import util.SupportedImageTypes;

import util.AppContextHolder;

import x.AudioCodec;

class VoiceMessageRecordThread extends Thread {
	public static final int DEFAULT_VOICE_MESSAGE_RECORD_STREAM = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
	public volatile boolean running = true;
	public volatile boolean cancelled = false;
	private int rate;
	/**
	 * Shared with the encoding thread; chunks go in under mLockEncoding.
	 */
	public final AudioSplitterQueue mRecordQueue = new AudioSplitterQueue();
	final Object mLockEncoding = new Object();
	/**
	 * Counted down by the encoding thread when its work is done; runRecording waits on it before
	 * packaging the last segment.
	 */
	final CountDownLatch mLockEncodeDone = new CountDownLatch(1);
	final CountDownLatch mLockTerminated = new CountDownLatch(1);
	final BlueVoiceMessenger.IVoiceMessengerRecordCallback mCB;
	final AudioCodec mCodec;
	final ByteArrayDataOutput mDOS;
	final AudioByteBean mBuffer;
	final long mLimitMS;
	final VoiceMessageEncodeThread mEncodeThread;
	final AudioManager audioManager;
	private AudioRecord mAudioRecord;
	private AudioEffect mNoiseSuppressor;
	private AudioEffect mGainControl;
	/**
	 * Milliseconds of audio per chunk and per encoded frame.
	 */
	public final int perTime = 20;

	public VoiceMessageRecordThread(int rate,AudioByteBean buffer, AudioCodec codec, long limitMS, BlueVoiceMessenger.IVoiceMessengerRecordCallback cb) {
		super("VoiceMessageRecorder");
		this.rate = rate;
		mBuffer = buffer;
		// Encoded packages are serialized straight into the caller's buffer array.
		mDOS = new ByteArrayDataOutput(buffer.data, 0, buffer.data.length);
		mCodec = codec;
		mLimitMS = limitMS;
		mCB = cb;
		// The encoder shares the lock, latch and queue used by runRecording.
		mEncodeThread = new VoiceMessageEncodeThread(mLockEncoding, mLockEncodeDone, mCodec, mRecordQueue);
		HashSet supportedTypes = SupportedImageTypes.types;
		audioManager = (AudioManager) AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
	}

	private void recordDone(boolean completed) {
		AudioBytePackage abp = new AudioBytePackage();
		abp.audio = mEncodeThread.mEncodedBundle;
		abp.codec = "opus-8k-20";
		abp.channels = 1;
		// Example: 150 encoded frames give a duration of 3000.
		abp.duration = mEncodeThread.mEncodedFrameCount * perTime;
		if (DebugFlags.enabled) {
		}
		// With no encoded audio nothing is written and the callback hears a cancellation instead.
		if (abp.audio.length > 0) {
			try {
				abp.writeToStream(mDOS);
			} catch (Exception e) {
				if (DebugFlags.enabled) {
				}
				mCB.onRecordCancelled();
				return;
			}
			if (mDOS.position < 0) {
				mDOS.position = Integer.MAX_VALUE;
			}
			// Only the first position bytes of the buffer hold the serialized package.
			mBuffer.length = mDOS.position;
			mCB.onRecordDone(abp, abp.duration, mBuffer.data, 0, mBuffer.length, completed);
		} else {
			mCB.onRecordCancelled();
		}
	}
	
	/**
	 * Each reference is nulled after release, so calling this again is harmless.
	 */
	private void releaseRecorder() {
		if (mNoiseSuppressor != null) {
			mNoiseSuppressor.release();
			mNoiseSuppressor = null;
		}
		if (mGainControl != null) {
			mGainControl.release();
			mGainControl = null;
		}
		if (mAudioRecord != null) {
			mAudioRecord.release();
			mAudioRecord = null;
		}
	}

	private void runRecording() throws Exception {
		int bufferSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// Example: at 16000 Hz a 20 ms chunk is 320 samples.
		int chunkSize = rate * perTime / 1000;
		this.mRecordQueue.setChunkSize(chunkSize);
		// Segment limit counted in chunks: 60000 ms gives 3000 chunks.
		long fmsLeft = mLimitMS / perTime;
		bufferSize = Math.max(bufferSize * 2, chunkSize * 2);
		AudioRecord audioRecord = new AudioRecord(DEFAULT_VOICE_MESSAGE_RECORD_STREAM, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		mAudioRecord = audioRecord;
		int audioSessionId = audioRecord.getAudioSessionId();

		AudioEffect noiseSuppressor = NoiseSuppressor.create(audioSessionId);
		mNoiseSuppressor = noiseSuppressor;
		// The suppressor is enabled only when the platform reports support and creation succeeded;
		// it is kept either way for releaseRecorder.
		if (NoiseSuppressor.isAvailable() && noiseSuppressor != null) {
			noiseSuppressor.setEnabled(true);
		}

		prepareRecordAudioEffects(audioRecord);

		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		// Wait for the recorder to initialize; give up after about 100 tries
		int i;
		// Polls the recorder state every 100 ms, about 100 times, stopping early if running is
		// cleared.
		for (i = 100; running && audioRecord.getState() != AudioRecord.STATE_INITIALIZED && i >= 0; --i) {
			audioRecord.getState();
			if (DebugFlags.enabled) {
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				if (DebugFlags.enabled) {
				}
				Thread.currentThread().interrupt();
			}
		}
		// Giving up here returns before onRecordStarted, so the callback hears nothing of this
		// attempt.
		if (i <= 0) {
			if (DebugFlags.enabled) {
			}
			releaseRecorder();
			return;
		}

		mEncodeThread.startEncoding(mCB);

		final long st = SystemClock.elapsedRealtime();

		mCB.onRecordStarted();
		
		audioRecord.startRecording();
		while (running) {
			long time = SystemClock.elapsedRealtime() - st;
			final AudioFrameShort afs = AudioFrameShort.obtain();
			final int length = afs.length = audioRecord.read(afs.data, 0, chunkSize);
			afs.timeStamp = time;
			// A full encoder queue ends recording instead of dropping chunks.
			if (!mEncodeThread.mQueueIsFull) {
				if (length > 0) {
					synchronized (mLockEncoding) {
						// notifyAll wakes the encoding thread waiting on the same lock.
						mRecordQueue.attachChunk(afs);
						mLockEncoding.notifyAll();
					}
				} else {
					// Chunks with no samples are returned to the pool rather than queued.
					afs.recycle();
				}
			} else {
				if (DebugFlags.enabled) {
				}
				mEncodeThread.stopEncoding();
				break;
			}
			if (cancelled) {
				break;
			}

			if (fmsLeft != 0) {// decrement once
				--fmsLeft;
			} else {
				// At the limit the current segment is delivered, then the encoder bundle, output
				// position, buffer and counter are reset so the next segment starts empty.
				recordDone(true);// split,do not break
				mEncodeThread.initEncodedBundle();
				if (mDOS != null) {
					mDOS.position = 0;
				}
				mBuffer.clear();
				fmsLeft = mLimitMS / perTime;
			}
		}

		audioRecord.stop();
		releaseRecorder();

		mEncodeThread.stopEncoding();

		// A cancelled recording skips waiting for the encoder and delivers no final segment.
		if (cancelled) {
			mCB.onRecordStopped();
			mCB.onRecordCancelled();
		} else {
			mCB.onRecordStopped();
			if (DebugFlags.enabled) {
			}
			// Blocks until the encoder has handled the queued chunks, so the last segment is
			// complete.
			mLockEncodeDone.await();
			recordDone(false);
		}
	}

	public void cancelRecording() {
		running = false;
		cancelled = true;
		try {
			mLockTerminated.await();
		} catch (InterruptedException e) {
			if (DebugFlags.enabled) {
			}
			Thread.currentThread().interrupt();
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void prepareRecordAudioEffects(AudioRecord audioRecord) {
		AudioEffect e = null;
		int audioSessionId = audioRecord.getAudioSessionId();
		if (AutomaticGainControl.isAvailable()) {
			e = AutomaticGainControl.create(audioSessionId);
			// Stored so releaseRecorder can free it.
			mGainControl = e;
			if (e != null) {
				e.setEnabled(true);
				if (DebugFlags.enabled) {
				}
			}
		}
	}

	@Override
	public void run() {
		// Saved so the finally block can put the audio mode back.
		int originalMode = this.audioManager.getMode();
		try {
			this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			this.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			runRecording();
		} catch (Exception e) {
			if (DebugFlags.enabled) {
			}
			releaseRecorder();
			// Any failure releases the device and reports cancellation.
			mCB.onRecordCancelled();
		} finally {
			audioManager.abandonAudioFocus(null);
			this.audioManager.setMode(originalMode);
			// Releases callers blocked in stopRecording or cancelRecording.
			mLockTerminated.countDown();
		}
	}
		
	public void startRecording(){
		running = true;
		start();
	}
	public void stopRecording(){
		running = false;
		// Unlike cancelRecording, this lets runRecording deliver the final segment.
		cancelled = false;
		try {
			// Waits with no timeout; calling it on this same thread would never return.
			mLockTerminated.await();
		} catch (InterruptedException e) {
			if (DebugFlags.enabled) {
			}
			Thread.currentThread().interrupt();
		}
	}
}
