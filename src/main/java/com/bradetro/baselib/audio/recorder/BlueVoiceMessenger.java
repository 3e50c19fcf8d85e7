/*
 * Singleton front end for voice messages that keeps one player and one recorder and lets only one
 * of them run at a time. Construction opens the shared static codec at 16000 Hz and fills in the
 * frame parameters before the player and recorder are built, because both copy that codec
 * reference when they are created. play() and record() refuse to start while the other side is
 * active or their own side is busy, and they return either the control object or null. The player
 * and the recorder each hold their running thread in a field. isPlaying() and isRecording() report
 * whether that field is non-null, and wrapped callbacks clear it as the thread reports its end.
 */
package com.bradetro.baselib.audio.recorder;

import ai.peltatro.chat.voice.jni.SimpleOpus;

import x.AudioCodec;

public class BlueVoiceMessenger {

    public static final String CODEC_NAME = "opus-8k-20";

    public static final int SAMPLE_DEPTH = 2;

    public static final int SAMPLE_RATE = 8000;

    public static final int RECORD_MAX_MILLISECOND = 40000;

    public static final String CODEC_SPEEX_8K_20 = "speex-8k-20";

    public static final String CODEC_OPUS_8K_20 = "opus-8k-20";

    public static final String CODEC_OPUS_16K_20 = "opus-16k-20";

    public static final int SAMPLE_RATE_LOW = 8000;

    /**
     * Created lazily by get() and reused by every later call.
     */
    private static BlueVoiceMessenger sMessenger;

    /**
     * Static and replaced on each setParamsandopencodec call; the player and recorder keep the
     * reference they saw when they were constructed.
     */
    public static AudioCodec mCodec;

    // voice config options
    private int recordGain;

    private int playGain;

    private int recordNR;

    private int playNR;

    private int recordLPF;

    private int playLPF;

    /**
     * Shared with the recorder, which reads its sampleRate at the start of each record().
     */
    RecorderParamter mVoiceParameters = new RecorderParamter();

    public static final int CODEC_QUALIY = 5;

    /**
     * Stays -1 until setAudioPermissionState stores a value given by the caller; this class never
     * interprets it.
     */
    public int mAudioRecordPermissionState = -1;

    private VoiceMessagePlayer mPlayer = null;

    /**
     * An empty string when nothing is playing. It is set by a successful play or by
     * setPlayingVoiceMessageUUID, and it is cleared by cancel or a playback end callback.
     */
    private String mPlayingVoiceMessageUUID = "";

    private VoiceMessageRecorder mRecorder = null;

    public IVoiceMessengerPlayCtrl play(byte[] voice, IVoiceMessengerPlayCallback playCallback) {
        // Plays the whole array; a null array throws a NullPointerException here, before any of
        // the checks run.
        return play(voice, 0, voice.length, playCallback);
    }

    public IVoiceMessengerPlayCtrl play(byte[] voice, int offset, int len,
                                        IVoiceMessengerPlayCallback playCallback) {
        // Passes an empty UUID, so getPlayingVoiceMessageUUID returns "" during this playback too.
        return play("", voice, offset, len, playCallback, false);
    }

    public IVoiceMessengerPlayCtrl play(String voiceUUID, byte[] voice, int offset,
                                        int len, IVoiceMessengerPlayCallback playCallback, boolean isSettingVoice) {
        // Returns null with no side effects when there is no callback, a recording is running or a
        // playback is already active, so playback never pre-empts recording or itself.
        if (playCallback == null)
            return null;
        if (mRecorder.isRecording())
            return null;
        if (mPlayer.isPlaying())
            return null;
        // The UUID is stored only after the player accepts the request, so a refused call leaves
        // the previous value in place.
        if (mPlayer.play(voice, offset, len, playCallback, isSettingVoice)) {
            mPlayingVoiceMessageUUID = voiceUUID;
            return mPlayer;
        } else
            return null;
    }

    public BlueVoiceMessenger(){
        mVoiceParameters.sampleRate = 16000;
        // Must run before the player and recorder are built: both copy the static mCodec in their
        // field initializers and would otherwise get null on first construction.
        setParamsandopencodec(mVoiceParameters.sampleRate);
        mPlayer = new VoiceMessagePlayer();
        mRecorder = new VoiceMessageRecorder(mVoiceParameters);
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static BlueVoiceMessenger get() {
        if (sMessenger == null)
            sMessenger = new BlueVoiceMessenger();
        return sMessenger;
    }

    private void setParamsandopencodec(int sampleRate) {
        // A new codec object replaces the static one; an existing player and recorder keep the old
        // reference.
        mCodec = new SimpleOpus();
        mVoiceParameters.sampleRate = sampleRate;
        
        mVoiceParameters.frameTimeMS = 20;
        mVoiceParameters.dropSilenceThreshold = 200;
        // With 20 ms frames this gives 20 * 1000 * 1000 = 20,000,000 ns.
        mVoiceParameters.frameTimeNS = mVoiceParameters.frameTimeMS * 1000 * 1000;
        // Uses integer division: at 16000 Hz this is 20 * 16 = 320 samples, at 8000 Hz it is 160,
        // and any rate below 1000 gives 0.
        mVoiceParameters.frameSizeInSamples = (int) (mVoiceParameters.frameTimeMS * (sampleRate / 1000));
        ((SimpleOpus) mCodec).open(sampleRate);
    }

    public void cancelPlay() {
        // Delegates to the player, which clears its thread field before it stops the thread.
        mPlayer.cancel();
    }

    public int getAudioPermissionState() {
        return mAudioRecordPermissionState;
    }

    public IVoiceMessengerPlayCtrl getCurrentPlayCtrl() {
        return mPlayer;
    }

    public IVoiceMessengerRecordCtrl getCurrentRecordCtrl() {
        return mRecorder;
    }

    public String getPlayingVoiceMessageUUID() {
        return mPlayingVoiceMessageUUID;
    }

    public void init(int recordGain, int playGain, int recordNR, int playNR, int recordLPF,
                     int playLPF) {
        // Overwrites all six values as given, with no range checks.
        this.recordGain = recordGain;
        this.playGain = playGain;
        this.recordNR = recordNR;
        this.playNR = playNR;
        this.recordLPF = recordLPF;
        this.playLPF = playLPF;
    }

    public boolean isBluetoothOn() {
        return mPlayer.isBluetoothOn();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public boolean isRecording() {
        return mRecorder.isRecording();
    }

    public void pausePlay() {
        mPlayer.pausePlay();
    }

    public IVoiceMessengerRecordCtrl record(long maxLength, IVoiceMessengerRecordCallback recordCallback) {
        if (recordCallback == null) {
            return null;
        }
        // Recording is refused during playback and while another recording runs, so the two never
        // overlap.
        if (mPlayer.isPlaying()) {
            return null;
        }
        if (mRecorder.isRecording()) {
            return null;
        }
        // Returns the recorder itself as the control, so cancel or finish act on whichever
        // recording is current.
        if (mRecorder.record(maxLength, recordCallback))
            return mRecorder;
        else
            return null;
    }


    public void resumePlay() {
        mPlayer.resumePlay();
    }

    public void setAudioPermissionState(int state) {
        mAudioRecordPermissionState = state;
    }

    public void setNeedToReplay() {
        mPlayer.setNeedToReplay();
    }

    public void setPlayingVoiceMessageUUID(String uuid) {
        mPlayingVoiceMessageUUID = uuid;
    }

    public interface IVoiceMessengerPlayCallback {

        void onPlayCancelled();

        void onPlayError();

        void onPlayStarted();

        void onPlayStopped();

        void onProgress(int playPos);
    }

    /**
     * Implemented by VoiceMessagePlayer, and the same player object is returned for every
     * playback.
     */
    public interface IVoiceMessengerPlayCtrl {
        void cancel();

        boolean isPhoneCloseToFace();
    }

    public interface IVoiceMessengerRecordCallback {

        void onRecordCancelled();

        void onRecordDone(AudioBytePackage audioBuffer, long duration, byte[] rawData, int offset,
                          int length, boolean isMaxTime);

        void onRecordProgress(long currentTime, double[] frequencyEnergy);

        void onRecordStarted();

        void onRecordStopped();
    }

    public interface IVoiceMessengerRecordCtrl {

        void cancel();

        void finish();
    }

    public static class VoiceMessagePlayer implements IVoiceMessengerPlayCtrl {
        /**
         * Non-null while a playback counts as active; it is read without locking, so methods copy
         * it to a local first.
         */
        VoiceMessagePlayThread mPlayerThread = null;

        /**
         * Captured from the static codec when the player is built.
         */
        final AudioCodec mCodec = BlueVoiceMessenger.mCodec;

        private VoiceMessagePlayer() {
        }

        @Override
        public void cancel() {
            // Clears the field before cancelling, so isPlaying() is false at once. A cancel
            // callback from that thread then leaves the field and UUID alone.
            VoiceMessagePlayThread oldPlayer = mPlayerThread;
            mPlayerThread = null;
            if (oldPlayer != null) {
                BlueVoiceMessenger.get().setPlayingVoiceMessageUUID("");
                oldPlayer.cancelPlay();
            }
        }

        public boolean isBluetoothOn() {
            // The local copy means a concurrent cancel between the null check and the call cannot
            // cause a NullPointerException; the same pattern appears in the methods below.
            VoiceMessagePlayThread playerThread = mPlayerThread;
            return playerThread != null && playerThread.isBluetoothOn();
        }

        @Override
        public boolean isPhoneCloseToFace() {
            VoiceMessagePlayThread playerThread = mPlayerThread;
            return playerThread != null && playerThread.isPhoneCloseToFace();
        }

        public boolean isPlaying() {
            return mPlayerThread != null;
        }

        public void pausePlay() {
            VoiceMessagePlayThread playerThread = mPlayerThread;
            if (playerThread == null) {
                return;
            }
            playerThread.pausePlay();
        }

        public boolean play(byte[] voiceBytes, int offset, int len,
                            IVoiceMessengerPlayCallback playCallback,
                            boolean isSettingVoice) {

            final IVoiceMessengerPlayCallback cb = playCallback;

            // Each terminal callback clears the shared UUID and the thread before forwarding, while
            // its thread is still the held one. This lets the caller's callback start another playback.
            final VoiceMessagePlayThread[] self = new VoiceMessagePlayThread[1];
            // The one-element array lets the callbacks, which are built before the thread exists,
            // compare the held thread with their own.
            self[0] = new VoiceMessagePlayThread(voiceBytes, offset, len,
                    new IVoiceMessengerPlayCallback() {

                        @Override
                        public void onPlayCancelled() {
                            // This identity check stops a late callback from an older, cancelled
                            // thread from clearing a newer playback.
                            if (mPlayerThread == self[0]) {
                                BlueVoiceMessenger.get().setPlayingVoiceMessageUUID("");
                                mPlayerThread = null;
                            }
                            cb.onPlayCancelled();
                        }

                        @Override
                        public void onPlayError() {
                            if (mPlayerThread == self[0]) {
                                BlueVoiceMessenger.get().setPlayingVoiceMessageUUID("");
                                mPlayerThread = null;
                            }
                            cb.onPlayError();

                        }

                        @Override
                        public void onPlayStarted() {
                            // Start and progress events are forwarded without touching any state.
                            cb.onPlayStarted();
                        }

                        @Override
                        public void onPlayStopped() {
                            if (mPlayerThread == self[0]) {
                                BlueVoiceMessenger.get().setPlayingVoiceMessageUUID("");
                                mPlayerThread = null;
                            }
                            cb.onPlayStopped();
                        }

                        @Override
                        public void onProgress(int timeInMs) {
                            cb.onProgress(timeInMs);

                        }
                    });
            // Stored before startPlay, so even a terminal callback fired at once still matches
            // self[0] and clears the field.
            mPlayerThread = self[0];

            // The flag is set before startPlay so it is already in place when playback begins.
            mPlayerThread.setSettingFlag(isSettingVoice);
            mPlayerThread.startPlay();
            return true;
        }

        public void resumePlay() {
            VoiceMessagePlayThread playerThread = mPlayerThread;
            if (playerThread == null) {
                return;
            }
            playerThread.resumePlay();
        }

        public void setNeedToReplay() {
            VoiceMessagePlayThread playerThread = mPlayerThread;
            if (playerThread != null) {
                playerThread.setNeedToReplay();
            }
        }
    }

    public static class VoiceMessageRecorder implements IVoiceMessengerRecordCtrl {

        /**
         * Non-null while recording; cleared by cancel, finish or the wrapped callbacks.
         */
        VoiceMessageRecordThread mThreadRecorder;

        /**
         * One 262144-byte (256 KiB) buffer is allocated per recorder and reused for every
         * recording, with recycle() called at the start of each one.
         */
        final AudioByteBean mAudioBuffer = AudioByteBean.attachBytes(new byte[262144]);
        /**
         * Captured from the static codec at construction; record() closes and reopens this same
         * object.
         */
        AudioCodec mCodec = BlueVoiceMessenger.mCodec;
        RecorderParamter paramter;
        IVoiceMessengerRecordCallback mCB;

        public VoiceMessageRecorder(RecorderParamter paramter) {
            this.paramter = paramter;
        }

        @Override
        public synchronized void cancel() {
            VoiceMessageRecordThread threadRecorder = mThreadRecorder;
            if (threadRecorder != null) {
                threadRecorder.cancelRecording();
            }
            mThreadRecorder = null;
        }

        @Override
        public synchronized void finish() {
            VoiceMessageRecordThread threadRecorder = mThreadRecorder;
            if (threadRecorder != null) {
                threadRecorder.stopRecording();
            }
            mThreadRecorder = null;
        }

        public boolean isRecording() {
            return mThreadRecorder != null;
        }

        public synchronized boolean record(long timeOut, IVoiceMessengerRecordCallback callback) {

            // Only one recording at a time: a second call returns false without touching the
            // codec.
            if (mThreadRecorder != null)
                return false;

            // reopen the codec so each recording starts with a fresh state
            ((SimpleOpus)mCodec).close();

            // Falls back to 8000 Hz when no parameters were given.
            int samplerate = SAMPLE_RATE_LOW;
            if (paramter != null) {
                samplerate = paramter.sampleRate;
            }
            ((SimpleOpus)mCodec).open(paramter.sampleRate);

            // Resets the shared buffer before the new thread receives it.
            mAudioBuffer.recycle();
            // As in the player, the array lets each callback compare the held thread with its own.
            final VoiceMessageRecordThread[] self = new VoiceMessageRecordThread[1];
            self[0] = new VoiceMessageRecordThread(samplerate, mAudioBuffer
                    , mCodec, timeOut,
                    new IVoiceMessengerRecordCallback() {

                        @Override
                        public void onRecordCancelled() {
                            mCB = null;
                            // A callback from a replaced thread leaves the current thread field
                            // alone.
                            if (mThreadRecorder == self[0]) {
                                mThreadRecorder = null;
                            }
                            callback.onRecordCancelled();
                        }

                        @Override
                        public void onRecordDone(AudioBytePackage bytePackage, long duration,
                                                 byte[] data, int offset, int length, boolean isMaxTime) {
                            mCB = null;
                            // When the maximum time ends a recording, the thread stays held, so
                            // isRecording() remains true until cancel() or finish() clears it.
                            if (!isMaxTime && mThreadRecorder == self[0]) {
                                mThreadRecorder = null;
                            }
                            callback.onRecordDone(bytePackage, duration, data, offset, length, isMaxTime);
                        }

                        @Override
                        public void onRecordProgress(long currentTime, double[] frequencyEnergy) {
                            callback.onRecordProgress(currentTime, frequencyEnergy);
                        }

                        @Override
                        public void onRecordStarted() {
                            callback.onRecordStarted();
                        }

                        @Override
                        public void onRecordStopped() {
                            callback.onRecordStopped();
                        }
                    });
            // Assigned before startRecording, so isRecording() is true at once and early callbacks
            // match self[0].
            mThreadRecorder = self[0];
            mThreadRecorder.startRecording();
            return true;
        }
    }
}
