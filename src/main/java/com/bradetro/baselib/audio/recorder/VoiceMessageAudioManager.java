/*
 * Routes voice-message playback between loudspeaker, earpiece, wired headset and Bluetooth while a
 * message plays. onMessagePlayStart picks the first route, takes audio focus, and registers the
 * proximity listener and the headset/Bluetooth broadcast receiver; onMessagePlayStop undoes all of
 * that, so the two must be called in pairs. Proximity events, broadcasts and the A2DP profile
 * listener all update the shared flags mStateBluetooth, mWiredHeadsetOn and isPhoneCloseToFace,
 * and those flags decide whether the speaker route may change. Route switches pause the play
 * thread and schedule resumeRunnable 500 ms later.
 */
package com.bradetro.baselib.audio.recorder;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import com.ellaria.framework.thread.AppThreads;
import com.ellaria.framework.thread.TaskDispatcher;

import java.util.HashSet;

import util.AppContextHolder;
import util.SupportedImageTypes;

public class VoiceMessageAudioManager {
    private BluetoothA2dp mBluetoothA2dp;
    private final BluetoothAdapter mBluetoothAdapter;
    private final HeadsetReceiver mHeadSetReceiver;
    IntentFilter mHeadSetFilter;
    private PowerManager.WakeLock mWakeLock;
    final AudioManager mAudioManager;
    VoiceMessagePlayThread mMessagePlayThread;
    private final PowerManager mPowerManager;
    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    private boolean mWiredHeadsetOn = false;
    private boolean mStateBluetooth = false;
    private boolean mInScoMode = false;
    private boolean isWakLock = false;
    boolean isSettingEarphone = false;
    /**
     * Proximity handler: a reading at or above min(maximum range, 5) counts as far and anything
     * lower as near. For example, a sensor with range 8 that reports 8 is far and one that reports
     * 0 is near; a sensor whose maximum range is 1 treats 1 as far.
     */
    SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.values[0] >= Math.min(VoiceMessageAudioManager.this.mSensor.getMaximumRange(), 5.0f)) {
                VoiceMessageAudioManager voiceMessageAudioManager = VoiceMessageAudioManager.this;
                if (voiceMessageAudioManager.isPhoneCloseToFace) {
                    // The flag is stored even when a headset or Bluetooth is active, so later
                    // speaker decisions still know where the phone is; only the pause, wake lock
                    // and resume are skipped.
                    voiceMessageAudioManager.setIsPhoneCloseToFace(false);
                    if (VoiceMessageAudioManager.this.mStateBluetooth || VoiceMessageAudioManager.this.mWiredHeadsetOn) {
                        return;
                    }
                    VoiceMessageAudioManager.this.releaseWakeLock();
                    VoiceMessageAudioManager.this.mMessagePlayThread.pausePlay();
                    // Reschedule the resume so playback continues shortly after the route switch
                    Runnable runnable = VoiceMessageAudioManager.this.resumeRunnable;
                    runnable.getClass();
                    // Cancelling it and dropping it from the dispatcher's pending set first leaves
                    // only one resume queued, so quick near/far flips push the resume to 500 ms
                    // after the last change.
                    AppThreads.DEFAULT_TYPE.cancel(runnable);
                    TaskDispatcher dispatcher = TaskDispatcher.instance;
                    Runnable runnable2 = VoiceMessageAudioManager.this.resumeRunnable;
                    dispatcher.pending.remove(runnable2);
                    Runnable runnable3 = VoiceMessageAudioManager.this.resumeRunnable;
                    runnable3.getClass();
                    AppThreads.DEFAULT_TYPE.postDelayed(dispatcher.pending, 500L, 1, true, runnable3);
                    return;
                }
                return;
            }
            VoiceMessageAudioManager voiceMessageAudioManager2 = VoiceMessageAudioManager.this;
            if (voiceMessageAudioManager2.isPhoneCloseToFace) {
                return;
            }
            voiceMessageAudioManager2.setIsPhoneCloseToFace(true);
            if (VoiceMessageAudioManager.this.mStateBluetooth || VoiceMessageAudioManager.this.mWiredHeadsetOn) {
                return;
            }
            // Near the face the screen-off wake lock is taken, and only this branch also marks the
            // play thread to replay before the delayed resume.
            VoiceMessageAudioManager.this.acquireWakeLock();
            VoiceMessageAudioManager.this.mMessagePlayThread.pausePlay();
            VoiceMessageAudioManager.this.mMessagePlayThread.setNeedToReplay();
            Runnable runnable4 = VoiceMessageAudioManager.this.resumeRunnable;
            runnable4.getClass();
            AppThreads.DEFAULT_TYPE.cancel(runnable4);
            TaskDispatcher dispatcher2 = TaskDispatcher.instance;
            Runnable runnable5 = VoiceMessageAudioManager.this.resumeRunnable;
            dispatcher2.pending.remove(runnable5);
            Runnable runnable6 = VoiceMessageAudioManager.this.resumeRunnable;
            runnable6.getClass();
            AppThreads.DEFAULT_TYPE.postDelayed(dispatcher2.pending, 500L, 1, true, runnable6);
        }
    };
    Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            VoiceMessageAudioManager.this.mMessagePlayThread.resumePlay();
        }
    };
    /**
     * Handles the A2DP profile proxy requested by start(). Profile 2 is BluetoothProfile.A2DP, and
     * the connection is asynchronous, so SCO is started only from here. Exceptions from
     * startBluetoothSco are ignored.
     */
    private final BluetoothProfile.ServiceListener mA2dpListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == 2) {
                VoiceMessageAudioManager.this.mBluetoothA2dp = (BluetoothA2dp) proxy;
                if (VoiceMessageAudioManager.this.mAudioManager.isBluetoothA2dpOn()) {
                    VoiceMessageAudioManager.this.mStateBluetooth = true;
                }
                try {
                    VoiceMessageAudioManager.this.mAudioManager.startBluetoothSco();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            // A lost proxy clears the Bluetooth flag and runs stop(), which closes the proxy and
            // stops SCO.
            VoiceMessageAudioManager.this.mStateBluetooth = false;
            VoiceMessageAudioManager.this.stop();
        }
    };
    boolean isPhoneCloseToFace = false;

    /**
     * Receives the actions registered in the constructor's filter; it is only registered between
     * onMessagePlayStart and onMessagePlayStop.
     */
    public class HeadsetReceiver extends BroadcastReceiver {
        private HeadsetReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            action.getClass();
            switch (action) {
                case "android.media.AUDIO_BECOMING_NOISY":
                    VoiceMessageAudioManager.this.mWiredHeadsetOn = false;
                    // Audio becoming noisy (for example an unplugged headset) forces the
                    // loudspeaker and pauses playback, without scheduling a resume.
                    VoiceMessageAudioManager.this.setSpeakerphoneOn(true);
                    VoiceMessageAudioManager.this.mMessagePlayThread.pausePlay();
                    break;
                case "android.media.ACTION_SCO_AUDIO_STATE_UPDATED":
                    // SCO state 1 is SCO_AUDIO_STATE_CONNECTED; this flag is what isBluetoothOn
                    // reports.
                    VoiceMessageAudioManager.this.mInScoMode = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1) == 1;
                    break;
                case "android.intent.action.HEADSET_PLUG": {
                    int intExtra2 = intent.getIntExtra("state", 0);
                    // State 1 means plugged, which moves audio off the speaker. State 0 only
                    // clears the flag and leaves the route as it is.
                    if (intExtra2 == 1) {
                        VoiceMessageAudioManager.this.mWiredHeadsetOn = true;
                        VoiceMessageAudioManager.this.setSpeakerphoneOn(false);
                    } else if (intExtra2 == 0) {
                        VoiceMessageAudioManager.this.mWiredHeadsetOn = false;
                    }
                    break;
                }
                case "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED": {
                    int intExtra = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                    // Profile state 2 is connected and 0 is disconnected. After a disconnect, the
                    // speaker is used unless the phone is at the face, in which case the earpiece
                    // is used.
                    if (intExtra == 2) {
                        VoiceMessageAudioManager.this.setBluetooth(true);
                    } else if (intExtra == 0) {
                        VoiceMessageAudioManager.this.setBluetooth(false);
                        VoiceMessageAudioManager voiceMessageAudioManager = VoiceMessageAudioManager.this;
                        voiceMessageAudioManager.setSpeakerphoneOn(!voiceMessageAudioManager.isPhoneCloseToFace);
                    }
                    break;
                }
                case "android.bluetooth.adapter.action.STATE_CHANGED":
                    // Adapter state 10 is BluetoothAdapter.STATE_OFF; the default of 10 makes a
                    // missing extra count as off.
                    if (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 10) == 10) {
                        VoiceMessageAudioManager.this.setBluetooth(false);
                        VoiceMessageAudioManager voiceMessageAudioManager2 = VoiceMessageAudioManager.this;
                        voiceMessageAudioManager2.setSpeakerphoneOn(!voiceMessageAudioManager2.isPhoneCloseToFace);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Takes the play thread that the sensor, receiver and resume logic pause and resume. Sensor
     * type 8 is the proximity sensor. The receiver is built here but not registered, and the
     * wired-headset flag starts from the current device state.
     */
    public VoiceMessageAudioManager(VoiceMessagePlayThread voiceMessagePlayThread) {
        this.mMessagePlayThread = voiceMessagePlayThread;
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        this.mBluetoothAdapter = defaultAdapter;
        HashSet types = SupportedImageTypes.types;
        this.mAudioManager = (AudioManager) AppContextHolder.get().getSystemService("audio");
        this.mSensorManager = (SensorManager) AppContextHolder.get().getSystemService("sensor");
        this.mPowerManager = (PowerManager) AppContextHolder.get().getSystemService("power");
        this.mSensor = this.mSensorManager.getDefaultSensor(8);
        this.mHeadSetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        this.mHeadSetFilter = intentFilter;
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        this.mHeadSetFilter.addAction("android.media.AUDIO_BECOMING_NOISY");
        this.mHeadSetFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        this.mHeadSetFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        this.mHeadSetFilter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
        this.mWiredHeadsetOn = this.mAudioManager.isWiredHeadsetOn();
    }

    /**
     * The isWakLock flag makes repeated near events take the lock once. Level 32 is
     * PROXIMITY_SCREEN_OFF_WAKE_LOCK, which turns the screen off while something is close, and the
     * 600000 ms timeout lets it lapse after ten minutes if it is never released.
     */
    public void acquireWakeLock() {
        if (this.isWakLock) {
            return;
        }
        this.isWakLock = true;
        if (this.mWakeLock == null) {
            this.mWakeLock = this.mPowerManager.newWakeLock(32, "Matrx:myCall");
        }
        PowerManager.WakeLock wakeLock = this.mWakeLock;
        if (wakeLock != null && !wakeLock.isHeld()) {
            try {
                this.mWakeLock.acquire(600000L);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Reports the SCO audio state from the receiver, not mStateBluetooth, so a connected A2DP
     * device without SCO reads as false.
     */
    public boolean isBluetoothOn() {
        return this.mInScoMode;
    }

    public boolean isPhoneCloseToFace() {
        return this.isPhoneCloseToFace;
    }

    /**
     * Probes the headset profile (1) and then A2DP (2); a state of 2 (connected) or 1 (connecting)
     * counts as Bluetooth, and a SecurityException counts as none. With Bluetooth the speaker is
     * switched off and the A2DP proxy is requested.
     */
    public void onMessagePlayStart() {
        BluetoothAdapter bluetoothAdapter = this.mBluetoothAdapter;
        boolean bluetoothConnected;
        boolean adapterEnabled;
        try {
            adapterEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        } catch (Throwable unused) {
            adapterEnabled = false;
        }
        if (adapterEnabled) {
            // A connected or connecting A2DP or headset profile counts as a Bluetooth route
            ContextCompat.checkSelfPermission(AppContextHolder.get(), "android.permission.BLUETOOTH_CONNECT");
            try {
                int profileConnectionState = bluetoothAdapter.getProfileConnectionState(1);
                if (profileConnectionState == 2 || profileConnectionState == 1) {
                    bluetoothConnected = true;
                } else {
                    ContextCompat.checkSelfPermission(AppContextHolder.get(), "android.permission.BLUETOOTH_CONNECT");
                    int profileConnectionState2 = bluetoothAdapter.getProfileConnectionState(2);
                    bluetoothConnected = profileConnectionState2 == 2 || profileConnectionState2 == 1;
                }
            } catch (SecurityException unused) {
                bluetoothConnected = false;
            }
        } else {
            bluetoothConnected = false;
        }
        this.mStateBluetooth = bluetoothConnected;
        if (bluetoothConnected) {
            this.mAudioManager.setSpeakerphoneOn(false);
            start();
        } else if (this.mAudioManager.isSpeakerphoneOn() == this.isPhoneCloseToFace) {
            this.mAudioManager.setSpeakerphoneOn(!this.isPhoneCloseToFace);
        }
        // Without a Bluetooth route, this call decides speaker against earpiece from the setting
        // flag, whatever the branch above chose.
        if (!bluetoothConnected) {
            setSpeakerphoneOn(!this.isSettingEarphone);
        }
        // Takes transient focus (2, AUDIOFOCUS_GAIN_TRANSIENT) on the music stream (3). The sensor
        // is polled at rate 3 (SENSOR_DELAY_NORMAL), and flag 4 registers the receiver as not
        // exported.
        this.mAudioManager.requestAudioFocus(null, 3, 2);
        this.mSensorManager.registerListener(this.sensorEventListener, this.mSensor, 3);
        HashSet types = SupportedImageTypes.types;
        AppContextHolder.get().registerReceiver(this.mHeadSetReceiver, this.mHeadSetFilter, 4);
    }

    /**
     * Restores normal audio mode, frees the wake lock and unregisters both listeners. An exception
     * from unregisterReceiver, such as when the receiver was never registered, is ignored so that
     * stop() still runs.
     */
    public void onMessagePlayStop() {
        this.mAudioManager.abandonAudioFocus(null);
        this.mAudioManager.setMode(0);
        releaseWakeLock();
        this.mSensorManager.unregisterListener(this.sensorEventListener);
        try {
            HashSet types = SupportedImageTypes.types;
            AppContextHolder.get().unregisterReceiver(this.mHeadSetReceiver);
        } catch (Exception unused) {
        }
        stop();
    }

    /**
     * With reference counting turned off, one release frees the lock however many acquires
     * preceded it. The field is then nulled so the next acquire creates a fresh lock.
     */
    public void releaseWakeLock() {
        try {
            this.isWakLock = false;
            PowerManager.WakeLock wakeLock = this.mWakeLock;
            if (wakeLock != null) {
                if (wakeLock.isHeld()) {
                    this.mWakeLock.setReferenceCounted(false);
                    this.mWakeLock.release();
                }
                this.mWakeLock = null;
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Does nothing when the state is unchanged. A wired headset takes precedence: the flag is
     * updated but the route and proxy are left alone.
     */
    public void setBluetooth(boolean stateBluetooth) {
        if (this.mStateBluetooth == stateBluetooth) {
            return;
        }
        this.mStateBluetooth = stateBluetooth;
        if (this.mWiredHeadsetOn) {
            return;
        }
        if (stateBluetooth) {
            this.mAudioManager.setSpeakerphoneOn(false);
        }
        if (stateBluetooth) {
            start();
        } else {
            stop();
        }
    }

    /**
     * Without a headset or Bluetooth, near always means earpiece, and far means speaker unless the
     * earphone setting is on. For example, with isSettingEarphone true, moving away calls
     * setSpeakerphoneOn(false) and audio stays on the earpiece.
     */
    public void setIsPhoneCloseToFace(boolean isPhoneCloseToFace) {
        this.isPhoneCloseToFace = isPhoneCloseToFace;
        if (this.mStateBluetooth || this.mWiredHeadsetOn) {
            return;
        }
        if (isPhoneCloseToFace) {
            setSpeakerphoneOn(false);
        } else {
            setSpeakerphoneOn(!this.isSettingEarphone);
        }
    }

    public void setSettingFlag(boolean isSettingEarphone) {
        this.isSettingEarphone = isSettingEarphone;
    }

    /**
     * Pairs the speaker with mode 0 (MODE_NORMAL) and the earpiece with mode 3
     * (MODE_IN_COMMUNICATION), which routes voice audio to the earpiece.
     */
    public void setSpeakerphoneOn(boolean on) {
        if (on) {
            this.mAudioManager.setSpeakerphoneOn(true);
            this.mAudioManager.setMode(0);
        } else {
            this.mAudioManager.setSpeakerphoneOn(false);
            this.mAudioManager.setMode(3);
        }
    }

    /**
     * Requests the A2DP proxy only when SCO can be used outside a call; the result arrives later
     * in mA2dpListener.
     */
    public void start() {
        if (this.mBluetoothAdapter != null && this.mAudioManager.isBluetoothScoAvailableOffCall()) {
            BluetoothAdapter bluetoothAdapter = this.mBluetoothAdapter;
            HashSet types = SupportedImageTypes.types;
            bluetoothAdapter.getProfileProxy(AppContextHolder.get(), this.mA2dpListener, 2);
        }
    }

    /**
     * Releases the A2DP proxy and ends SCO, ignoring any failure from stopBluetoothSco.
     */
    public void stop() {
        if (this.mBluetoothAdapter != null) {
            this.mBluetoothAdapter.closeProfileProxy(2, this.mBluetoothA2dp);
            try {
                this.mAudioManager.stopBluetoothSco();
            } catch (Exception e) {
            }
        }
    }
}
