/*
 * Plays a recorded voice message from a byte range on its own thread, decoding it into frames and
 * streaming them to an AudioTrack at 16000 Hz mono 16-bit. Other threads steer the loop in runPlay
 * only through volatile flags: pausePlay, resumePlay and setNeedToReplay set them, and the loop
 * polls them between frames. cancelPlay clears running, interrupts the thread and waits on
 * mLockTerminated, which runPlay counts down on each exit path before it releases the track. The
 * callback is told of start, progress and whether playback ended by itself or was cancelled.
 */
package com.bradetro.baselib.audio.recorder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.PowerManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import debug.DebugFlags;

import q0.ByteArrayDataInput;

@SuppressLint("NewApi")
class VoiceMessagePlayThread extends Thread {
	/**
	 * Kept with mOffset and mLength so replay and resume can rebuild audioData from the start.
	 */
	byte[] mAudioBytes = null;
	int mOffset = 0;
	int mLength = 0;
	public volatile boolean running = true;
	public volatile boolean isPause = false;
	public volatile boolean needResume = false;
	public volatile boolean needToRePlay = false;
	final CountDownLatch mLockTerminated = new CountDownLatch(1);
	final BlueVoiceMessenger.IVoiceMessengerPlayCallback mCB;
	ByteArrayDataInput audioData;
	int default_rate = 16000;
	private static final String WAKELOCK_PROXIMITY = "VoicePlayer:proximity";
	/**
	 * Frames read since the start or the last replay; resume rewinds from it and progress is
	 * derived from it.
	 */
	int readSampleCount = 0;
	/** 电源管理 */
	private PowerManager mPowerManager;
	/** 与距离检测相关的唤醒锁 */
	private PowerManager.WakeLock mProximityWakeLock;
	/**
	 * Passes this thread in; it is told when playback starts and stops, and answers the Bluetooth
	 * and proximity queries.
	 */
	private final VoiceMessageAudioManager mVoiceMessageAudioManager = new VoiceMessageAudioManager(this);

	public VoiceMessagePlayThread(byte[] buf, int ofs, int len, BlueVoiceMessenger.IVoiceMessengerPlayCallback cb) {
		super("VoiceMessagePlayer");
		audioData = new ByteArrayDataInput(buf, ofs, len);
		mCB = cb;

		mAudioBytes = buf;
		mOffset = ofs;
		mLength = len;
	}

	@SuppressWarnings("deprecation")
	private void runPlay() throws Exception {
		// An unreadable package ends playback with onPlayError, after releasing any cancelPlay
		// waiter.
		AudioBytePackage abp = AudioBytePackage.readFromStream(audioData);
		if (abp == null) {
			mLockTerminated.countDown();
			mCB.onPlayError();
			return;
		}

		int bufferSize = AudioTrack.getMinBufferSize(default_rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// The track buffer is twice the platform minimum for this format.
		AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, default_rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 2 * bufferSize, AudioTrack.MODE_STREAM);
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		try {
			audioTrack.play();

			mCB.onPlayStarted();
		} catch (Exception e) {
			// Count down before rethrowing so cancelPlay does not wait out its full timeout.
			mLockTerminated.countDown();
			audioTrack.release();
			throw e;
		}

		try {
			// The loop ends when running is cleared, the package runs out of audio, or an
			// exception such as the InterruptedException raised by cancelPlay's interrupt during
			// the pause sleep.
			while (running && abp != null && abp.hasAudio()) {
				// While paused, poll every 100 ms, keeping the track stopped and flushed so no
				// buffered audio plays.
				if (isPause && !needResume) {
					Thread.sleep(100);
					audioTrack.stop();
					audioTrack.flush();
					continue;
				}
				if(needToRePlay){
					needToRePlay = false;
					audioData = new ByteArrayDataInput(mAudioBytes, mOffset, mLength);
					abp = AudioBytePackage.readFromStream(audioData);
					readSampleCount = 0;
				}
				if(needResume){
					isPause = false;
					audioTrack.play();
					// 从头重新读取音频数据，再跳到恢复位置
					audioData = new ByteArrayDataInput(mAudioBytes, mOffset, mLength);
					abp = AudioBytePackage.readFromStream(audioData);
					// 恢复时回退50个采样
					if(readSampleCount < 50){
						readSampleCount = 0;
					}else{
						readSampleCount -= 50;
					}
					// Example: paused at frame 120, playback resumes after skipping 70 frames,
					// repeating the last 50.
					int i = readSampleCount;
					while(i > 0){
						if(abp != null)
							abp.readSample();
						i--;
					}
					needResume = false;
				}
				AudioFrameShort afs = null;
				if(abp != null)
					afs = abp.readSample();
				readSampleCount++;
				if (afs != null && afs.length > 0) {
					if (readSampleCount % 10 == 0) {
						// Reports on every tenth frame at 20 per frame, the scale the recorder
						// uses for duration; frame 50 reports 1000.
						mCB.onProgress(readSampleCount * 20);
					}
					audioTrack.write(afs.data, 0, afs.length);
					afs.recycle();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// running is still true only when the audio ran out without cancelPlay being called.
			if (running) {
				mCB.onPlayStopped();
			} else {
				mCB.onPlayCancelled();
			}
		} catch (Exception e) {
			if (DebugFlags.enabled) {
			} else {
			}
		}
		mLockTerminated.countDown();
		audioTrack.stop();
		audioTrack.release();
	}
	
	public synchronized void acquireProximityWakeLock() {
		PowerManager.WakeLock newProximityWakeLock = mProximityWakeLock;
		if (null == newProximityWakeLock || newProximityWakeLock.isHeld()) {
			return;
		}
		// Held for at most 600000 ms, so it lapses even if the release is missed.
		newProximityWakeLock.acquire(600000L);
	}

	public void cancelPlay() {
		mVoiceMessageAudioManager.onMessagePlayStop();
		running = false;
		interrupt();
		try {
			// Waits at most 60 seconds for runPlay to signal that playback has ended.
			mLockTerminated.await(60, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			if (DebugFlags.enabled) {
			}
			Thread.currentThread().interrupt();
		}
	}

	public boolean isBluetoothOn() {
		return mVoiceMessageAudioManager.isBluetoothOn();
	}

	public boolean isPhoneCloseToFace() {
		return mVoiceMessageAudioManager.isPhoneCloseToFace();
	}

	public void pausePlay(){
		isPause = true;
	}

	public synchronized void releaseProximityWakeLock() {
		PowerManager.WakeLock newProximityWakeLock = mProximityWakeLock;
		if (null == newProximityWakeLock || false == newProximityWakeLock.isHeld()) {
			return;
		}
		newProximityWakeLock.release();
	}

	public void resumePlay() {
		needResume = true;
	}

	@Override
	public void run() {
		try {
			this.running = true;
			readSampleCount = 0;
			acquireProximityWakeLock();
			mVoiceMessageAudioManager.onMessagePlayStart();
			runPlay();
		} catch (Exception e) {
			if (DebugFlags.enabled) {
			}
		} finally {
			// Runs on every exit, so the wake lock and audio manager are reset even after an
			// exception.
			releaseProximityWakeLock();
			mVoiceMessageAudioManager.onMessagePlayStop();
		}
	}

	public void setNeedToReplay(){
		needToRePlay = true;
	}
	public void setSettingFlag(boolean setting) {
		mVoiceMessageAudioManager.setSettingFlag(setting);
	}

	public void startPlay(){
		start();
	}
}
