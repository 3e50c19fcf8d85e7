/*
 * Runs a full-screen capture screen on the legacy android.hardware.Camera API, showing a live
 * preview on a SurfaceView and taking either a still photo (cameraStatus 0) or a video
 * (cameraStatus 1), chosen from a two-entry tab strip. A photo goes from the takePicture callback
 * into the results bytes and a sampled, rotated review bitmap; commit copies it into the static
 * CaptureHolder fields and finishes, while crop mode skips the review and hands the image to
 * ImageCropActivity through handler(). A video is prepared and started by MediaPrepareTask on a
 * background thread, counted by the `time` Handler once per second, stopped by a second shutter
 * press, the time limit or onPause, and then replayed in a VideoView for review. The Camera is
 * opened in surfaceCreated and released in surfaceDestroyed, so every camera call depends on the
 * surface being alive. The static getters, setters and forwarders near the end expose private
 * state and methods to the anonymous listeners and inner classes.
 */
package doh.health.baselib.ui.image;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.CamcorderProfile;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.activity.BaseActivity;
import com.ellaria.framework.app.manage.PathManager;

import doh.health.baselib.R;
import doh.health.baselib.imagepicker.ui.activity.ImageCropActivity;

import utils.ToastUtils;
import utils.DensityUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import debug.DebugFlags;

import common.CaptureHolder;
import util.AppContextHolder;
import util.SupportedImageTypes;
import drawing.DrawableUtil;
import util.LocaleHelper;

import config.ConfigConstants;

import permission.PermissionResultAction;
import permission.HealthClickListener;
import permission.HealthEventObserver;

/**
 * Holds the views and the whole capture state as plain fields; the click listener, the Handler,
 * the picture callback and the surface callbacks all read and write them on the UI thread, except
 * MediaPrepareTask.doInBackground, which prepares and starts the recorder off it.
 */
public class CameraActivity extends BaseActivity {
    /**
     * Horizontal tab strip for photo and video, driven by a GalleryLayoutManager that initTabs
     * attaches.
     */
    RecyclerView seltitles;
    private OverCameraView overCameraView;
    private ImageView imageView;
    /**
     * The open legacy camera. initCamera replaces it on surface creation and on each facing
     * switch; it is released in surfaceDestroyed and before a switch, and the field keeps the
     * released object until the next open.
     */
    private Camera camera;
    /**
     * Review image of the last photo, already sampled down and rotated; recycled when the user
     * retakes or when crop mode returns to the preview.
     */
    private Bitmap bitmap;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Buttons handled by clickListener: shing toggles the flash, backgrond switches between
     * cameras, back retakes, commit returns the result and close cancels.
     */
    private ImageView close, backgrond, shing, back, commit, camera_take;
    /**
     * videotimelayout holds the recording counter, videotimelayout_ the playback counter of the
     * review, and cannel_layout is repositioned by setLayout.
     */
    private LinearLayout videotimelayout, videotimelayout_, cannel_layout;
    TextView video_time, video_time_;
    private ImageView videotimepoint;
    private RelativeLayout image_layout, tlayout, camera_layout;
    private ImageView tablayout_point;

    VideoView preVideoView;
    View picview;
    View videoView;
    private OrientationEventListener orientationEventListener;
    /**
     * Display orientation computed by setCameraRotation; on commit the snapped device angle of the
     * shot is added to it.
     */
    private int currentdegrees = 0;
    /**
     * Camera index passed to Camera.open; 0 is treated as the back camera and 1 as the front
     * camera throughout the class.
     */
    private int camerafacing = 0;
    /**
     * Device tilt snapped to 0, 90, 180 or 270 by the OrientationEventListener, updated
     * continuously while the activity is resumed.
     */
    private int digree = 0;
    /**
     * Copy of digree taken just before takePicture, so the picture is rotated for the tilt at the
     * moment of the shutter press rather than when the callback arrives.
     */
    private int currentDigree = 0;
    /**
     * Configuration orientation, read in onCreate and refreshed in onConfigurationChanged.
     */
    private int currentO = 0;
    /**
     * Set while a camera switch runs so a second tap on the switch button during the release and
     * reopen does nothing.
     */
    boolean backflag = false;

    /**
     * True while the torch is on; the shing icon is kept in step with it, and initCamera and the
     * review screens reset it to false.
     */
    boolean opensh = false;

    int maxZoom = 5;

    /**
     * Height in dp taken off the screen height when sizing the preview; with 0 the full screen
     * height is used.
     */
    int bottom = 0;

    /**
     * 0 for photo mode and 1 for video mode, set only through switchPhotoOrVideo.
     */
    int cameraStatus = 0;

    /**
     * True from a successful recorder start (initVideoRecorder(true)) until
     * initVideoRecorder(false); decides whether the shutter starts or stops a recording.
     */
    boolean videorun = false;

    /**
     * Intent extra "showvideo"; when false the tab strip stays hidden, so the screen stays in
     * photo mode.
     */
    boolean showvideo = false;
    /**
     * Set when a video is committed so onDestroy keeps the file instead of deleting it.
     */
    boolean commitflag = false;
    /**
     * Whether the microphone may be used, set by the permission callbacks; it selects the audio
     * source and the profile quality in prepareVideoRecorder.
     */
    boolean audio = false;
    /**
     * True while a MediaPrepareTask is pending, so repeated shutter presses start only one task;
     * initVideoRecorder clears it on both success and failure.
     */
    private boolean initVideo = false;

    /**
     * Intent extra "corp": when true a photo skips the review screen and goes straight to
     * cropping.
     */
    private boolean corp = false;
    /**
     * Finishes this activity when the crop screen posts "EVENT_CROP_RETAKE"; registered in
     * onCreate only in crop mode.
     */
    private Observer<Object> retakeResultObserve = null;


    /**
     * Does nothing with the focus result; it is passed wherever autoFocus is started, both at open
     * and on each recording tick and tap-to-focus.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(final boolean success, final Camera camera) {
        }
    };
    /**
     * Path of the current recording. It is deleted on retake, on a failed stop and in onDestroy
     * unless committed, and set to null after a commit.
     */
    File outputFile;

    /**
     * Milliseconds of the review clip shown so far in the playback counter; reset to 0 each time
     * playback restarts.
     */
    private long playTempTime;

    /**
     * Last zoom index read from the camera by ScaleListener before a one-step change.
     */
    int currentZoom;
    ScaleGestureDetector mScaleGestureDetector;
    /**
     * Non-null only between prepareVideoRecorder and releaseMediaRecorder; releaseMediaRecorder
     * uses it to know whether the camera must be locked again.
     */
    MediaRecorder mediaRecorder;
    /**
     * Single listener for all buttons, dispatching on view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.camera_take) {
                // Photo mode takes the picture at once; in video mode the press either starts or
                // stops a recording.
                if (cameraStatus == 0) {
                    capturePhoto(false,false);
                } else {
                    // Starting a recording first asks for the microphone. Granted records with
                    // sound, and "denied, don't ask again" records without it; a plain denial only
                    // clears audio and starts nothing.
                    if (!videorun) {
                        HealthEventObserver.requestPermissions(AppContextHolder.getApplication(), new HealthClickListener() {
                            @Override
                            public void onGranted(List<String> grantedPermissions) {
                                try {
                                    audio = true;
                                    // videorun is false here, so startCapture launches
                                    // MediaPrepareTask.
                                    startCapture(true);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                audio = false;
                            }
                            @Override
                            public void onDeniedNotAsk(final PermissionResultAction permissionResultAction) {
                                try {
                                    audio = false;
                                    startCapture(true);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }, Manifest.permission.RECORD_AUDIO);
                    } else {
                        // A press while recording stops the recorder through completeRecorder and
                        // opens the video review.
                        startCapture(true);
                    }
                }
            } else if (v.getId() == R.id.back) {
                // Retake: hide the review, show the live preview again and restart it on the
                // still-open camera.
                getImageLayout(CameraActivity.this).setVisibility(View.GONE);
                getCameraLayout(CameraActivity.this).setVisibility(View.VISIBLE);
                getSurfaceView(CameraActivity.this).setVisibility(View.VISIBLE);
                preVideoView.setVisibility(View.GONE);
                if (getBitmap(CameraActivity.this) != null) {
                    getBitmap(CameraActivity.this).recycle();
                }
                if(getCamera(CameraActivity.this) != null)
                {
                    getCamera(CameraActivity.this).startPreview();
                }
                // In video mode a retake also discards the recorded file, stops its playback and
                // resets the recording counter display.
                if(cameraStatus == 1) {
                    try {
                        showVideoTime(true,false);
                        if (outputFile != null && outputFile.exists()) {
                            outputFile.delete();
                        }
                        if (preVideoView.isPlaying()) {
                            preVideoView.stopPlayback();
                        }
                        // A 101 message with arg1 1 makes the Handler return before rescheduling,
                        // which ends the once-per-second playback chain; removeMessages first
                        // drops any tick already queued.
                        Message msgs = getTimeHandler(CameraActivity.this).obtainMessage();
                        msgs.what = 101;
                        msgs.arg1 = 1;
                        getTimeHandler(CameraActivity.this).removeMessages(101);
                        getTimeHandler(CameraActivity.this).sendMessage(msgs);
                    } catch (Exception e) {
                    }
                }
            } else if (v.getId() == R.id.background) {
                if(!backflag)
                {
                    backflag = true;

                    // Flips the facing 1 to 0 or 0 to 1 on the first pass and breaks; the old
                    // camera is stopped and released before the index changes so initCamera can
                    // open the other one.
                    int numberOfCameras = Camera.getNumberOfCameras();
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    if(getCamera(CameraActivity.this) != null ) {
                        int i = 0;
                        for (; i < numberOfCameras; i++) {
                            Camera.getCameraInfo(i, cameraInfo);
                            if (getCameraFacing(CameraActivity.this) == 1) {
                                getCamera(CameraActivity.this).stopPreview();
                                getCamera(CameraActivity.this).release();
                                setCameraFacing(CameraActivity.this, 0);
                                break;
                            }
                            // CAMERA_FACING_BACK is 0, so this branch handles the back camera and
                            // switches to index 1.
                            if (getCameraFacing(CameraActivity.this) == Camera.CameraInfo.CAMERA_FACING_BACK) {
                                getCamera(CameraActivity.this).stopPreview();
                                getCamera(CameraActivity.this).release();
                                setCameraFacing(CameraActivity.this, 1);
                                break;
                            }
                        }
                        try {
                            // Reopens with the new index and starts the preview; a failure is
                            // printed and the guard is still cleared in finally.
                            initCamera(getSurfaceHolder(CameraActivity.this),true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            backflag = false;
                            // The front camera gets no flash button; switching back to the rear
                            // camera shows it again in the off state.
                            if (getCameraFacing(CameraActivity.this) == 1) {
                                shing.setVisibility(View.GONE);
                            }else{
                                shing.setImageDrawable(getDrawable(R.drawable.camera_flash_close));
                                opensh = false;
                                shing.setVisibility(View.VISIBLE);
                            }
                            overCameraView.disDrawTouchFocusRect();
                        }
                    }else{
                        // No open camera means nothing to switch, so only the guard is cleared.
                        backflag = false;
                    }
                }
            } else if(v.getId() == R.id.commit)
            {
                if(cameraStatus == 0){
                    // Commit of a photo needs the raw JPEG bytes from the last takePicture; if
                    // none exist, no result is set but the activity still finishes below.
                    if(getResults(CameraActivity.this)!=null) {
                        CaptureHolder.photoData = getResults(CameraActivity.this);
                        CaptureHolder.resultType = 1;
                        // Adds the snapped tilt to the display rotation stored by
                        // setCameraRotation without reducing mod 360; for example display 90 and
                        // tilt 270 give 360.
                        CaptureHolder.rotation = (CaptureHolder.rotation + getCurrentDigree(CameraActivity.this));
                        CaptureHolder.cameraFacing = getCameraFacing(CameraActivity.this);
                        setCurrentDegrees(CameraActivity.this, getCurrentDegrees(CameraActivity.this) + getCurrentDigree(CameraActivity.this));
                        setResult(Activity.RESULT_OK);
                    }
                } else if(cameraStatus == 1) {
                    // Marks the video as committed so onDestroy leaves the file in place, then
                    // hands its path over through CaptureHolder.
                    commitflag = true;
                    CaptureHolder.resultType = 2;
                    if(outputFile!=null){
                        CaptureHolder.videoPath = outputFile.getPath();
                    }
                    outputFile = null;
                    setResult(Activity.RESULT_OK);
                }
                // Reached for both modes, so commit closes the screen even when nothing was
                // captured.
                finish();
            } else if(v.getId() == R.id.shing)
            {
                if(!opensh)
                {
                    opensh = true;
                    turnOnFlash(CameraActivity.this);
                    shing.setImageDrawable(getDrawable(R.drawable.camera_flash_open));
                } else {
                    opensh = false;
                    turnOffFlash(CameraActivity.this);
                    shing.setImageDrawable(getDrawable(R.drawable.camera_flash_close));
                }
            } else if(v.getId() == R.id.close)
            {
                // Cancel marks the result type 0 and closes without calling setResult.
                CaptureHolder.resultType = 0;
                finish();
            }
        }
    };

    /**
     * Set in onPause.
     */
    private boolean pause = false;
    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, final Camera camera) {
        }
    };
    /**
     * Builds a recorder on the open camera: a 1080p CamcorderProfile whose frame size is replaced
     * by the preview size chosen by getWH, output to a new file. Returns false after releasing the
     * recorder if prepare throws.
     */
    private boolean prepareVideoRecorder() {
        int screenWidth = DensityUtil.getScreenWidth();
        int screenHeight = DensityUtil.getScreenHeight() - DensityUtil.dpToPx(bottom);
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
        params.getSupportedVideoSizes();
        // Tablets compare six candidate sizes instead of three, see getWH.
        Camera.Size defalutSize = getWH(previewSizes, screenWidth, screenHeight, ConfigConstants.isTablet(AppContextHolder.getApplication()));
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);
        profile.videoFrameWidth = defalutSize.width;
        profile.videoFrameHeight = defalutSize.height;
        // Without audio the profile's quality field is set to the time-lapse 1080p constant before
        // setProfile.
        if(!audio){
            profile.quality = CamcorderProfile.QUALITY_TIME_LAPSE_1080P;
        }
        params.setPreviewSize(profile.videoFrameWidth, profile.videoFrameHeight);
        mediaRecorder = new MediaRecorder();
        try {
            // The camera has to be unlocked before MediaRecorder.setCamera can use it; an
            // exception here is ignored and setup continues.
            camera.unlock();
        } catch (Exception e){
            boolean debug =  DebugFlags.enabled;
        }
        mediaRecorder.setCamera(camera);
        // Audio and video sources must be set before setProfile, which applies the output format
        // and encoders from the profile.
        if(audio){
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        }
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setProfile(profile);
        outputFile = new File(getOutputMediaFile());
        mediaRecorder.setOutputFile(outputFile.getPath());
        // The hint is fixed per camera, 90 for back and 270 for front, independent of how the
        // device is tilted.
        if (camerafacing == 0) {
            mediaRecorder.setOrientationHint(90);
        }else if(camerafacing == 1){
            mediaRecorder.setOrientationHint(270);
        }
        // Recorder limits of 121,000 ms and 1 GiB (1,073,741,824 bytes); the Handler itself stops
        // the recording when its counter passes 120,000 ms.
        mediaRecorder.setMaxDuration(1000 * 120 + 1000);
        mediaRecorder.setMaxFileSize(1024 * 1024 * 1024);
        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            releaseMediaRecorder();
            return false;
        }
        return true;
    }
    /**
     * MediaPlayer handed over by the VideoView completion callback, used to restart the review
     * clip.
     */
    MediaPlayer preMediaplayer;
    Object object = new Object();

    /**
     * Recording limit in milliseconds, 120,000 ms or two minutes.
     */
    private static final int videoRecorderTime = 1000 * 120;
    private int currentVideoTime = 0;
    private int playVideoTime = 0;
    /**
     * Runs on the thread that created the activity. what 100 is the recording tick, 101 the
     * playback tick, 102 sets the playback label from a Long in obj, and 103 restarts the review
     * clip from zero.
     */
    private Handler time = new Handler() {
        @Override
        public void handleMessage(@NonNull final Message msg) {
            if (msg.what == 100) {
                // Each recording tick adds 1000 ms and blinks the red dot; a message with arg1 1
                // still updates once but then returns without scheduling the next tick.
                currentVideoTime += 1000;
                video_time.setText(formatVideoTime(CameraActivity.this, currentVideoTime));
                if(getVideoTimePoint(CameraActivity.this).getVisibility() == View.INVISIBLE)
                {
                    getVideoTimePoint(CameraActivity.this).setVisibility(View.VISIBLE);
                }else{
                    getVideoTimePoint(CameraActivity.this).setVisibility(View.INVISIBLE);
                }
                if(msg.arg1 == 1){
                    return;
                }
                // For example at 106,000 ms the counter is past 105,000 ms and turns red; at
                // 121,000 ms the limit is exceeded and recording stops.
                if (currentVideoTime <= videoRecorderTime) {
                    // the last 15 seconds are shown in red
                    if (currentVideoTime > videoRecorderTime - 15 * 1000) {
                        video_time.setTextColor(Color.RED);
                    } else {
                        video_time.setTextColor(Color.WHITE);
                    }
                    // Schedules the next tick and asks the camera to refocus, once per second
                    // while recording.
                    getTimeHandler(CameraActivity.this).sendEmptyMessageDelayed(100, 1000);
                    try{
                        if (getCamera(CameraActivity.this) != null) {
                            getCamera(CameraActivity.this).autoFocus(getAutoFocusCallback(CameraActivity.this));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else {
                    // Time limit reached: stops the recorder and opens the review with automatic
                    // playback.
                    completeRecording(CameraActivity.this);
                }
            } else if(msg.what == 101){
                if(msg.arg1 == 1){
                    return;
                }
                // Playback counter is capped at the recorded length; for example with
                // playVideoTime 5000 it stays at 5000 until the clip restarts.
                playTempTime += 1000;
                if(playTempTime >= playVideoTime){
                    playTempTime = playVideoTime;
                }
                video_time_.setText(formatVideoTime(CameraActivity.this, playTempTime));
                getTimeHandler(CameraActivity.this).sendEmptyMessageDelayed(101, 1000);
            } else if(msg.what == 102){
                Object obj = msg.obj;
                if(obj instanceof Long){
                    video_time_.setText(formatVideoTime(CameraActivity.this, (Long) obj));
                }
            } else if(msg.what == 103){
                // Delayed restart used for clips shorter than a second: resume the player, show
                // the playback counter from 0 and start the tick chain again.
                try{
                    if(preMediaplayer != null) {
                        preMediaplayer.start();
                    }
                    showVideoTime_(true);
                    playTempTime = 0;
                    Message message = getTimeHandler(CameraActivity.this).obtainMessage();
                    message.what = 102;
                    message.obj = 0L;
                    getTimeHandler(CameraActivity.this).sendMessage(message);
                    getTimeHandler(CameraActivity.this).sendEmptyMessageDelayed(101, 1000);
                } catch (Exception e){

                }
            }
        }

    };
    /**
     * Held around mediaRecorder.start in MediaPrepareTask.
     */
    Object lock = new Object();

    /**
     * Stops a recording: ends the tick chain, stops the recorder and releases it, records the
     * length for playback and returns the UI to idle. The review is shown only when stop succeeded
     * and preVideo is true.
     */
    private void completeRecorder(boolean preVideo,final boolean autoPlay) {
        video_time.setTextColor(Color.WHITE);
        time.removeMessages(100);
        Message msg = time.obtainMessage();
        msg.what = 100;
        msg.arg1 = 1;
        time.sendMessage(msg);
        boolean fillFileFlag = false;
        try {
            // stop throws a RuntimeException when nothing valid was recorded; in that case the
            // partial file is deleted and no review follows.
            mediaRecorder.stop();
            fillFileFlag = true;
        } catch (RuntimeException e) {
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
        }
        releaseMediaRecorder();
        // Copies the counter into the playback length before initVideoRecorder(false) resets
        // currentVideoTime to 0.
        playVideoTime = currentVideoTime;
        playTempTime = 0;
        initVideoRecorder(false);
        if(fillFileFlag){
            if(preVideo) {
                capturePhoto(true,autoPlay);
            }
        }
    }

    /**
     * true switches to the recording UI and starts the tick chain; false restores the idle video
     * UI. Both clear initVideo so the next press can start a new task.
     */
    private void initVideoRecorder(final boolean flag) {
        if (flag) {
            currentVideoTime = 0;
            video_time.setText(getTime(0));
            videotimepoint.setVisibility(View.VISIBLE);
            time.sendEmptyMessageDelayed(100, 1000);
            showVideoTime(true,true);
            backgrond.setVisibility(View.GONE);
            videorun = true;
            camera_take.setImageResource(R.drawable.camera_video_run);
            tlayout.setVisibility(View.GONE);
            tablayout_point.setVisibility(View.GONE);
        } else {
            currentVideoTime = 0;
            showVideoTime(false,false);
            backgrond.setVisibility(View.VISIBLE);
            videorun = false;
            tlayout.setVisibility(View.VISIBLE);
            tablayout_point.setVisibility(View.VISIBLE);
            camera_take.setImageResource(R.drawable.camera_video);
        }
        initVideo = false;
    }

    /**
     * Toggles recording: stops it if running, otherwise starts a prepare task unless one is
     * already pending. preVideo is passed on as the autoPlay flag of the review.
     */
    private void startCapture(final boolean preVideo) {
        if (videorun) {
            completeRecorder(true,preVideo);
        } else {
            if (!initVideo) {
                initVideo = true;
                // Prepare and start run in doInBackground; the UI update follows in onPostExecute.
                new MediaPrepareTask().execute(null, null, null);
            }
        }
    }

    /**
     * Names the file from the current time to the second in the capture directory, so two
     * recordings started in the same second get the same path.
     */
    private String getOutputMediaFile() {
        String dir = PathManager.getCaptureDir(this);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
        String date = formatter.format(new Date());
        return dir + File.separator + "VID_" + date + ".mp4";
    }

    @NonNull
    private String getTime(long time) {
        long second = time % 60000 / 1000;
        long minute = (time - second * 1000) / (1000 * 60);
        String timeText = "00:" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : String.valueOf(second));
        return timeText;
    }

    /**
     * flag shows or hides the recording counter and resets it to 00:00:00; run decides whether the
     * blinking dot is visible.
     */
    private void showVideoTime(final boolean flag, final boolean run) {
        if (flag) {
            videotimelayout.setVisibility(View.VISIBLE);
            if(run){
                videotimepoint.setVisibility(View.VISIBLE);
            }else {
                videotimepoint.setVisibility(View.GONE);
            }
            video_time.setText(getTime(0));
        }else {
            videotimelayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the playback counter used on the video review.
     */
    private void showVideoTime_(final boolean flag){
        if (flag) {
            videotimelayout_.setVisibility(View.VISIBLE);
        }else {
            videotimelayout_.setVisibility(View.GONE);
        }
    }

    /**
     * No-op when no recorder exists; otherwise resets, releases and drops it, then locks the
     * camera again so the activity can use it after the recorder had it unlocked.
     */
    private void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
    }

    /**
     * Prepares and starts the recorder off the UI thread, then reports success to
     * initVideoRecorder on the UI thread.
     */
    public class MediaPrepareTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... voids) {
            if (prepareVideoRecorder()) {
                synchronized (lock) {
                    try {
                        // A start failure releases the recorder and reports false, leaving the UI
                        // idle.
                        mediaRecorder.start();
                    } catch (Exception e){
                        releaseMediaRecorder();
                        return false;
                    }
                }
            } else {
                releaseMediaRecorder();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // false also clears initVideo, so a failed start can be retried by pressing the
            // shutter again.
            initVideoRecorder(result);
        }
    }

    /**
     * Crop-mode path: turns the captured bytes in CaptureHolder into a rotated file in the capture
     * directory and opens the cropper on it. CaptureHolder's photo bytes and rotation are cleared
     * at the end in every case.
     */
    private void handler() {
        File output = new File(PathManager.getCaptureDir(this),
                PathManager.getPhotoName());
        // The starting orientation comes from DrawableUtil.getRotation on the target path and is
        // replaced below when the stored rotation is 90, 180 or 270.
        int orientation = DrawableUtil.getRotation(
                output.getAbsolutePath());

        if (camerafacing == 1) {
            // For the front camera the stored rotation is turned by a half turn; for example 90
            // becomes 270.
            CaptureHolder.rotation = (CaptureHolder.rotation + 180) % 360;
        }
        int rotatation = CaptureHolder.rotation;

        // Any other value, such as 0 or an unreduced 360, keeps the orientation read from the
        // file.
        switch (rotatation) {
            case 90:
                orientation = ExifInterface.ORIENTATION_ROTATE_90;
                break;
            case 180:
                orientation = ExifInterface.ORIENTATION_ROTATE_180;
                break;
            case 270:
                orientation = ExifInterface.ORIENTATION_ROTATE_270;
                break;
        }

        // front camera pictures are mirrored
        if (camerafacing == 1 &&
                orientation == ExifInterface.ORIENTATION_UNDEFINED) {
            orientation = ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
        }

        final byte[] data = CaptureHolder.photoData;
        if (data != null) {
            // Decodes with a limit of 10 MiB (10,485,760); the rotation call mirrors when the
            // camera is not the back one.
            Bitmap bitmap = DrawableUtil.decodeLimited(data, 1024 * 1024 * 10, Bitmap.Config.ARGB_8888);
            Bitmap newBitmap = DrawableUtil.rotateBitmap(bitmap, orientation,
                    camerafacing != 0);
            File output_ = DrawableUtil.saveBitmap(newBitmap, output.getAbsoluteFile());
            goCropActivity(output_.getAbsolutePath());
        }

        // Cleared so a later capture cannot reuse these bytes or add onto this rotation.
        CaptureHolder.photoData = null;
        CaptureHolder.rotation = 0;
    }

    /**
     * Opens camera camerafacing, picks a preview size close to the screen, a picture size matched
     * to the display, focus settings and display rotation, then binds the surface. Returns the
     * width and height the surface was fixed to.
     */
    private int[] initCamera(final SurfaceHolder surfaceHolder, final boolean preview) {
        camera = Camera.open(camerafacing);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Camera.Parameters params = null;
        Point dispPoint = new Point();
        int scrWidth = DensityUtil.getScreenWidth();
        // Preview area is the screen minus `bottom` dp in height.
        int scrHeight = DensityUtil.getScreenHeight() - DensityUtil.dpToPx(bottom);
        List<Camera.Size> sizeList = camera.getParameters().getSupportedPreviewSizes();
        params = camera.getParameters();
        // isFoldableDevice returns false, so the layout and the screen dimensions are not changed
        // here.
        if(isFoldableDevice()){
            if(ConfigConstants.isTablet(AppContextHolder.getApplication())){
                setLayout(false);
                scrWidth = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(bottom);
                scrHeight = DensityUtil.getScreenHeight();
            } else {
                setLayout(true);
            }
        }

        Camera.Size w_h = null;
        if(ConfigConstants.isTablet(AppContextHolder.getApplication())) {
            w_h = getWH(sizeList, scrWidth, scrHeight, true);
        }else{
            w_h = getWH(sizeList, scrWidth, scrHeight, false);
        }
        // A freshly opened camera starts with the torch off, so the flag and icon are reset to
        // match.
        opensh = false;
        shing.setImageDrawable(getDrawable(R.drawable.camera_flash_close));
        if (w_h != null)
            params.setPreviewSize(w_h.width, w_h.height);
        display.getSize(dispPoint);
        // Picture size comes from CameraUtils for the current display size and is independent of
        // the preview size.
        Point point = CameraUtils.findBestPictureSizeValue(params, dispPoint);
        params.setPictureSize(point.x, point.y);
        if (camerafacing == 0) {
            // Back camera: auto focus weighted to a centre box; camera areas use -1000..1000 on
            // each axis, so ±100 covers the middle tenth, with the maximum weight of 1000.
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

            Rect focusArea = new Rect(-100, -100, 100, 100);
            ArrayList<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(focusArea, 1000));
            params.setFocusAreas(focusAreas);
            camera.setParameters(params);
        } else {
            camera.setParameters(params);
        }
        try {
            // setCameraRotation must follow Camera.open because it calls setDisplayOrientation on
            // the new camera; failures here are only printed.
            surfaceHolder.setFixedSize(scrWidth, scrHeight);
            setCameraRotation(camerafacing);
            camera.setPreviewDisplay(surfaceHolder);
            // preview is false when the surface is recreated over a video review, so the camera
            // stays idle behind the clip.
            if (preview) {
                camera.startPreview();
            }
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new int[]{scrWidth, scrHeight};
    }

    /**
     * preVideo true shows the review of the recorded file (only if it exists); false takes a still
     * picture and processes it in the callback.
     */
    public void capturePhoto(final boolean preVideo,final boolean autoPlay) {
        if(preVideo) {
            if (outputFile != null && outputFile.exists()) {
                image_layout.setVisibility(View.VISIBLE);
                overCameraView.disDrawTouchFocusRect();
                camera_layout.setVisibility(View.GONE);
                surfaceView.setVisibility(View.GONE);
                if(opensh){
                    opensh = false;
                    turnOffFlashLight();
                    shing.setImageDrawable(getDrawable(R.drawable.camera_flash_close));
                }
                imageView.setVisibility(View.GONE);
                preVideo(autoPlay);
            }
        } else {
            try {
                showVideoTime_(false);
                preVideoView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // Freezes the tilt at the moment of the shutter press for the callback below.
                currentDigree = digree;
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(final byte[] bytes, final Camera camera) {
                        // The raw JPEG bytes are kept for commit and crop; everything below only
                        // builds the on-screen review bitmap.
                        setResults(CameraActivity.this, bytes);
                        int orientation = 0;
                        int currentDegree = 0;
                        // Front camera: 90 and 270 tilts are swapped and a half turn is added. For
                        // example tilt 90 with display 270 becomes (270 + 270 + 180) % 360 = 0,
                        // which then falls through to the horizontal flip.
                        if (getCameraFacing(CameraActivity.this) == 1) {
                            if (getCurrentDigree(CameraActivity.this) == 90 || getCurrentDigree(CameraActivity.this) == 270) {
                                setCurrentDigree(CameraActivity.this, (getCurrentDigree(CameraActivity.this) + 180) % 360);
                            }
                            currentDegree = ((getCurrentDigree(CameraActivity.this) + getCurrentDegrees(CameraActivity.this) + 180) % 360);
                        } else {
                            // Back camera sums are not reduced; for example 90 + 90 = 180 gives
                            // ROTATE_180, but 270 + 270 = 540 matches no case and leaves
                            // orientation 0.
                            currentDegree = (getCurrentDigree(CameraActivity.this) + getCurrentDegrees(CameraActivity.this));
                        }
                        switch (currentDegree) {
                            case 90:
                                orientation = ExifInterface.ORIENTATION_ROTATE_90;
                                break;
                            case 180:
                                orientation = ExifInterface.ORIENTATION_ROTATE_180;
                                break;
                            case 270:
                                orientation = ExifInterface.ORIENTATION_ROTATE_270;
                                break;
                        }
                        if (orientation == 0 && getCameraFacing(CameraActivity.this) == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            orientation = ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // First pass reads only the dimensions; with inJustDecodeBounds the decode
                        // returns null, so the bitmap field is null until the second decode.
                        options.inJustDecodeBounds = true;
                        setBitmap(CameraActivity.this, BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options));
                        int outHeight = options.outHeight;
                        int outWidth = options.outWidth;
                        // Sample size is the larger whole ratio of image to screen, or 1. For
                        // 4000x3000 on a 1080x2340 screen: 4000/1080 = 3 and 3000/2340 = 1, so 3.
                        // For 1920x1080: 1 and 0, and the zero forces 1.
                        int rH = DensityUtil.getScreenWidth();
                        int rW = DensityUtil.getScreenHeight() - DensityUtil.dpToPx(bottom);
                        int sampleSizeH = outWidth / rH;
                        int sampleSizeW = outHeight / rW;
                        int sampleSize = sampleSizeH;
                        if (sampleSizeH < sampleSizeW || sampleSizeW < 1) {
                            if (sampleSizeW > sampleSizeH && sampleSizeH >= 1) {
                                sampleSize = sampleSizeW;
                            } else {
                                sampleSize = 1;
                            }
                        }
                        options.inSampleSize = sampleSize;
                        options.inJustDecodeBounds = false;
                        setBitmap(CameraActivity.this, BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options));
                        setBitmap(CameraActivity.this, DrawableUtil.rotateBitmap(getBitmap(CameraActivity.this), orientation, getCameraFacing(CameraActivity.this) != 0));
                        // Normal mode shows the review with the flash switched off; crop mode
                        // restores the live preview at once and passes the picture on.
                        if (!isCorp(CameraActivity.this)) {
                            getImageLayout(CameraActivity.this).setVisibility(View.VISIBLE);
                            getOverCameraView(CameraActivity.this).disDrawTouchFocusRect();
                            getCameraLayout(CameraActivity.this).setVisibility(View.GONE);
                            getSurfaceView(CameraActivity.this).setVisibility(View.GONE);
                            if(opensh){
                                opensh = false;
                                turnOffFlash(CameraActivity.this);
                                getShing(CameraActivity.this).setImageDrawable(getDrawable(R.drawable.camera_flash_close));
                            }
                            getImageView(CameraActivity.this).setImageBitmap(getBitmap(CameraActivity.this));
                        } else {
                            getImageLayout(CameraActivity.this).setVisibility(View.GONE);
                            getCameraLayout(CameraActivity.this).setVisibility(View.VISIBLE);
                            getSurfaceView(CameraActivity.this).setVisibility(View.VISIBLE);
                            preVideoView.setVisibility(View.GONE);
                            if (getBitmap(CameraActivity.this) != null) {
                                getBitmap(CameraActivity.this).recycle();
                            }
                            if (camera != null) {
                                camera.startPreview();
                            }
                            if (cameraStatus == 1) {
                                try {
                                    showVideoTime(true, false);
                                    if (outputFile != null && outputFile.exists()) {
                                        outputFile.delete();
                                    }
                                    if (preVideoView.isPlaying()) {
                                        preVideoView.stopPlayback();
                                    }
                                    Message msgs = getTimeHandler(CameraActivity.this).obtainMessage();
                                    msgs.what = 101;
                                    msgs.arg1 = 1;
                                    getTimeHandler(CameraActivity.this).removeMessages(101);
                                    getTimeHandler(CameraActivity.this).sendMessage(msgs);
                                } catch (Exception e) {
                                }
                            }
                            if (getResults(CameraActivity.this) != null) {
                                CaptureHolder.photoData = getResults(CameraActivity.this);
                                CaptureHolder.resultType = 1;
                                CaptureHolder.rotation = (CaptureHolder.rotation + getCurrentDigree(CameraActivity.this));
                                CaptureHolder.cameraFacing = getCameraFacing(CameraActivity.this);
                                setCurrentDegrees(CameraActivity.this, getCurrentDegrees(CameraActivity.this) + getCurrentDigree(CameraActivity.this));
                            }
                            processCapturedPhoto(CameraActivity.this);
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }
    /**
     * Raw JPEG bytes of the most recent picture, as delivered by takePicture.
     */
    private byte[] results;

    /**
     * Re-encodes as JPEG until the result is at most 500 KB and decodes it back; returns null for
     * a null bitmap. The passes use quality 100, then 100 again, then 90, 80 and so on.
     */
    private static Bitmap compressImage(final Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        if(bitmap !=null ){
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // lower the quality until the image is at most 500 KB
            while (baos.toByteArray().length / 1024 > 500) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
            }

            return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
        }
        return null;
    }

    public void goCropActivity(String corpPath) {
        String mimeType = DrawableUtil.getMimeType(new File(corpPath));
        if ("image/gif" == mimeType) {
            ToastUtils.showToast(getString(R.string.no_use_jif));
            return;
        }
        HashSet<String> supportedTypes = SupportedImageTypes.supportedTypes;
        Application context = AppContextHolder.getApplication();
        // Asks the cropper for a square 1:1 crop scaled to 500x500 pixels, with the image passed
        // by path and no bitmap data returned.
        Intent intent1 = new Intent(context, ImageCropActivity.class);
        intent1.putExtra("image-path", corpPath);

        intent1.putExtra("scale",true);
        intent1.putExtra("aspectX",1);
        intent1.putExtra("aspectY",1);
        intent1.putExtra("outputX",500);
        intent1.putExtra("outputY",500);
        intent1.putExtra("return-data", false);
        startActivity(intent1);
    }

    /**
     * Callback from the tab adapter with the tapped position.
     */
    public interface POnItemClickListener{
        void onClick(int position);
    }

    /**
     * Fills the tab strip with the photo and video titles. For Arabic the strip is attached in
     * reverse, so position 0 means video and 1 means photo; both selection and tap map positions
     * that way.
     */
    private void initTabs() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.string_photo));
        titles.add(getString(R.string.string_video));

        GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(0);
        // tab order is reversed for right-to-left layouts
        galleryLayoutManager.attach(seltitles, "ar".equals(LocaleHelper.getLanguage()) ? 1 : 0);

        galleryLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final RecyclerView recyclerView, final View item, final int position) {
                if ("ar".equals(LocaleHelper.getLanguage())) {
                    if (position == 0) {
                        switchMode(CameraActivity.this, 1);
                    }else if (position == 1){
                        switchMode(CameraActivity.this, 0);
                    }
                } else {
                    if (position == 0) {
                        switchMode(CameraActivity.this, 0);
                    }else if (position == 1){
                        switchMode(CameraActivity.this, 1);
                    }
                }
            }
        });
        galleryLayoutManager.setCallbackInFling(true);
        CameraAdapter cameraAdapter = new CameraAdapter(this, titles, new POnItemClickListener() {
            @Override
            public void onClick(int position) {
                // A tap scrolls the strip to the tab and switches mode immediately instead of
                // waiting for the selection callback.
                seltitles.smoothScrollToPosition(position);
                if ("ar".equals(LocaleHelper.getLanguage())) {
                    if (position == 0) {
                        switchMode(CameraActivity.this, 1);
                    }
                    if (position == 1) {
                        switchMode(CameraActivity.this, 0);
                    }
                } else {
                    if (position == 0) {
                        switchMode(CameraActivity.this, 0);
                    }
                    if (position == 1) {
                        switchMode(CameraActivity.this, 1);
                    }
                }
            }
        });
        seltitles.setAdapter(cameraAdapter);
    }

    /**
     * Surface width and height returned by openCamera.
     */
    int[] wh;
    /**
     * true puts the shutter at the bottom centre with the preview above it; false puts it at the
     * right edge, vertically centred, with the preview to its left and a 112 dp right margin on
     * the cancel row.
     */
    private void setLayout(boolean isFold){
        if(isFold){
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)camera_take.getLayoutParams();
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rlp.removeRule(RelativeLayout.CENTER_VERTICAL);
            rlp.setMargins(0,DensityUtil.dpToPx(30),0,DensityUtil.dpToPx(30));
            camera_take.setLayoutParams(rlp);

            rlp = (RelativeLayout.LayoutParams)surfaceView.getLayoutParams();
            rlp.removeRule(RelativeLayout.LEFT_OF);
            rlp.addRule(RelativeLayout.ABOVE,camera_take.getId());
            surfaceView.setLayoutParams(rlp);

            rlp = (RelativeLayout.LayoutParams)cannel_layout.getLayoutParams();
            rlp.setMargins(0,0,0,0);
            cannel_layout.setLayoutParams(rlp);
        }else{
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)camera_take.getLayoutParams();
            rlp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            rlp.addRule(RelativeLayout.CENTER_VERTICAL);
            rlp.setMargins(DensityUtil.dpToPx(10),0,DensityUtil.dpToPx(10),0);
            camera_take.setLayoutParams(rlp);

            rlp = (RelativeLayout.LayoutParams)surfaceView.getLayoutParams();
            rlp.removeRule(RelativeLayout.ABOVE);
            rlp.addRule(RelativeLayout.LEFT_OF,camera_take.getId());
            surfaceView.setLayoutParams(rlp);

            rlp = (RelativeLayout.LayoutParams)cannel_layout.getLayoutParams();
            rlp.setMargins(0,0,DensityUtil.dpToPx(112),0);
            cannel_layout.setLayoutParams(rlp);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Lets the layout extend under the status bar while keeping stable insets.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.cameralayout);
        surfaceView = findViewById(R.id.surfaceView);
        showvideo = getIntent().getBooleanExtra("showvideo",false);
        tlayout = findViewById(R.id.tlayout);
        seltitles = findViewById(R.id.seltitles);
        tablayout_point = findViewById(R.id.tablayout_point);
        if(showvideo) {
            tlayout.setVisibility(View.VISIBLE);
            tablayout_point.setVisibility(View.VISIBLE);
        } else {
            tlayout.setVisibility(View.GONE);
            tablayout_point.setVisibility(View.GONE);
        }
        videotimelayout = findViewById(R.id.videotimelayout);
        videotimelayout_ = findViewById(R.id.videotimelayout_);
        video_time = findViewById(R.id.video_time);
        video_time_ = findViewById(R.id.video_time_);
        videotimepoint = findViewById(R.id.video_time_point);
        overCameraView = findViewById(R.id.overCameraView);
        image_layout = findViewById(R.id.image_layout);
        camera_layout = findViewById(R.id.camera_layout);
        cannel_layout = findViewById(R.id.cancel_layout);

        imageView = findViewById(R.id.imageView);
        preVideoView = findViewById(R.id.videoView);
        close = findViewById(R.id.close);
        backgrond = findViewById(R.id.background);
        shing = findViewById(R.id.shing);
        back = findViewById(R.id.back);
        commit = findViewById(R.id.commit);
        camera_take = findViewById(R.id.camera_take);
        currentO = getResources().getConfiguration().orientation;
        cameraManager = (CameraManager) getSystemService(
                CAMERA_SERVICE);
        close.setOnClickListener(clickListener);
        backgrond.setOnClickListener(clickListener);
        shing.setOnClickListener(clickListener);
        back.setOnClickListener(clickListener);
        commit.setOnClickListener(clickListener);
        camera_take.setOnClickListener(clickListener);
        corp = getIntent().getBooleanExtra("corp",false);
        if(corp){
            if(retakeResultObserve == null){
                retakeResultObserve = new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        finish();
                    }
                };
            }
            // Observing with this activity as lifecycle owner ties the subscription to the
            // activity's lifecycle.
            LiveEventBus.get("EVENT_CROP_RETAKE").observe(this,retakeResultObserve);
        }
        initTabs();
        // Starts in photo mode whether or not the video tab is shown.
        switchPhotoOrVideo(0);
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                // Tap-to-focus on the touch point; returning false lets the event continue to
                // other handlers.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    getOverCameraView(CameraActivity.this).setTouchFoucusRect(getCamera(CameraActivity.this), getAutoFocusCallback(CameraActivity.this), x, y);
                }
                return false;
            }
        });
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull final SurfaceHolder surfaceHolder) {
                try {
                    // keep the recorded video preview visible instead of starting the camera preview
                    if(getImageLayout(CameraActivity.this).getVisibility() == View.VISIBLE && cameraStatus == 1) {
                        wh = openCamera(CameraActivity.this, surfaceHolder, false);
                    } else {
                        wh = openCamera(CameraActivity.this, surfaceHolder, true);
                    }
                } catch (Exception e){
                    // Any failure while opening the camera closes the activity.
                    CameraActivity.this.finish();
                }
            }

            @Override
            public void surfaceChanged(@NonNull final SurfaceHolder surfaceHolder, final int i, final int i1, final int i2) {
                try {
                    // Re-binds the surface and restarts preview after a size or format change;
                    // errors are printed only.
                    getCamera(CameraActivity.this).setPreviewDisplay(surfaceHolder);
                    getCamera(CameraActivity.this).startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceDestroyed(@NonNull final SurfaceHolder surfaceHolder) {
                try {
                    // The camera is released whenever the surface goes away; a running recording
                    // is released and its UI reset. Any exception, including a missing camera, is
                    // swallowed.
                    getCamera(CameraActivity.this).stopPreview();
                    getCamera(CameraActivity.this).release();
                    if (videorun) {
                        releaseRecorder(CameraActivity.this);
                        initVideoRecorderFor(CameraActivity.this,false);
                    }
                } catch (Exception e) {
                }
            }
        });

        try {
            // First camera2 id, used only for setTorchMode in the flash methods.
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        orientationEventListener = new OrientationEventListener(this){
            @Override
            public void onOrientationChanged(int i) {
                // Snaps the tilt to the nearest quarter turn; for example 50 gives 90 and 330
                // gives 0. ORIENTATION_UNKNOWN (-1) is below 45 and therefore also gives 0.
                if ((i >= 315) || (i < 45)) {
                    setDigree(CameraActivity.this, 0);
                } else if ((i >= 45) && (i < 135)) {
                    setDigree(CameraActivity.this, 90);
                } else if ((i >= 135) && (i < 225)) {
                    setDigree(CameraActivity.this, 180);
                } else if ((i >= 225) && (i < 315)) {
                    setDigree(CameraActivity.this, 270);
                }
            }
        };

        mScaleGestureDetector = new ScaleGestureDetector(this,
                new ScaleListener());

    }

    /**
     * Returns false.
     */
    private boolean isFoldableDevice() {
        return false;
    }

    /**
     * Adds a tenth of factor to currentZoom and clamps to 0..maxZoom; for example factor 35 and
     * zoom 2 give 5, and factor -45 and zoom 2 give 0.
     */
    private int calculateZoom(int factor){
        int zoom = factor / 10 + currentZoom;
        if (zoom > maxZoom) {
            zoom = maxZoom;
        }
        return zoom < 0 ? 0 : zoom;
    }

    /**
     * Turns pinch gestures into one-step zoom changes on the legacy camera parameters.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private float mScaleFactor = 1.0f;
        private float mLastSpan;
        @Override
        public boolean onScaleBegin(final ScaleGestureDetector detector) {
            // The span at gesture start is the baseline for the first step.
            mLastSpan = detector.getCurrentSpan();
            return true;
        }

        @Override
        public boolean onScale(final ScaleGestureDetector detector) {
            try {
                float currentSpan = detector.getCurrentSpan();
                float span = currentSpan - mLastSpan;
                // zoom one step each time the pinch span changes by more than 50px
                if (Math.abs(span) > 50) {
                    if (span > 0) {
                        // Zoom is read fresh from the camera before each step and clamped to
                        // 0..maxZoom; any camera error ends the step silently.
                        currentZoom = getCamera(CameraActivity.this).getParameters().getZoom();
                        int zoom = currentZoom + 1 >= maxZoom ? maxZoom : currentZoom + 1;
                        Camera.Parameters params = getCamera(CameraActivity.this).getParameters();
                        params.setZoom(zoom);
                        getCamera(CameraActivity.this).setParameters(params);
                    } else {
                        currentZoom = getCamera(CameraActivity.this).getParameters().getZoom();
                        int zoom = currentZoom - 1 <= 0 ? 0 : currentZoom - 1;
                        Camera.Parameters params = getCamera(CameraActivity.this).getParameters();
                        params.setZoom(zoom);
                        getCamera(CameraActivity.this).setParameters(params);
                    }
                    mLastSpan = currentSpan;
                }
                mScaleFactor *= detector.getScaleFactor();
            } catch (Exception e){

            }
            return true;
        }

    }

    /**
     * camera2 manager used next to the legacy camera only for switching the torch.
     */
    CameraManager cameraManager;
    String cameraId;
    /**
     * Switches the torch off both through legacy flash mode OFF (restarting the preview) and
     * through camera2 setTorchMode; does nothing without an open camera, and errors are printed
     * only.
     */
    private void turnOffFlashLight() {
        try {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.startPreview();
                cameraManager.setTorchMode(cameraId, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as turnOffFlashLight but with FLASH_MODE_TORCH and torch mode true.
     */
    private void turnOnFlashLight() {
        try {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                camera.startPreview();
                cameraManager.setTorchMode(cameraId, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the recorded file into the VideoView, loops it through the completion listener and
     * shows the playback counter; with autoPlay false the clip is loaded but not started.
     */
    private void preVideo(final boolean autoPlay) {
        if (outputFile == null) {
            return;
        }
        preVideoView.setVideoPath(outputFile.getPath());
        preVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mediaPlayer) {
                // At the end of each pass the tick chain is stopped before playback restarts.
                getTimeHandler(CameraActivity.this).removeMessages(101);
                Message msg = getTimeHandler(CameraActivity.this).obtainMessage();
                msg.what = 101;
                msg.arg1 = 1;
                getTimeHandler(CameraActivity.this).sendMessage(msg);
                preMediaplayer = mediaPlayer;
                // If less than a second was shown the label is forced to 00:00:01 and playback
                // restarts 500 ms later via message 103; otherwise it restarts at once with the
                // counter at zero.
                if(getPlayTempTime(CameraActivity.this)<1000){
                    Message message = getTimeHandler(CameraActivity.this).obtainMessage();
                    message.what = 102;
                    message.obj = 1000L;
                    getTimeHandler(CameraActivity.this).sendMessage(message);
                    getTimeHandler(CameraActivity.this).sendEmptyMessageDelayed(103,500);
                } else {
                    try{
                        if(preMediaplayer != null) {
                            preMediaplayer.start();
                        }
                        showVideoTime_(true);
                        playTempTime = 0;
                        Message message = getTimeHandler(CameraActivity.this).obtainMessage();
                        message.what = 102;
                        message.obj = 0L;
                        getTimeHandler(CameraActivity.this).sendMessage(message);
                        getTimeHandler(CameraActivity.this).sendEmptyMessageDelayed(101, 1000);
                    } catch (Exception e){

                    }
                }
            }
        });
        if(autoPlay) {
            preVideoView.start();
        }
        preVideoView.setVisibility(View.VISIBLE);
        showVideoTime_(true);
        // Shows the counter at the current playback position, which is 0 after a fresh recording.
        video_time_.setText(getTime(playTempTime));
        if(autoPlay){
            time.removeMessages(101);
            time.sendEmptyMessageDelayed(101, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pause = true;
        orientationEventListener.disable();
        if(videorun) {
            startCapture(false);
        }else {
            if(image_layout.getVisibility() == View.VISIBLE && cameraStatus == 1){
                time.removeMessages(101);
                preVideoView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        orientationEventListener.enable();
        if(image_layout.getVisibility() == View.VISIBLE && cameraStatus == 1){
            preVideoView.start();
            time.removeMessages(101);
            time.sendEmptyMessageDelayed(101, 1000);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Two-finger events go to the scale detector for pinch zoom and are consumed.
        if (event.getPointerCount() == 2) {
            mScaleGestureDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Distance in pixels between the first two pointers; the event needs at least two.
     */
    private int getFingerSpacing(final MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (int) Math.sqrt(x * x + y * y);
    }

    /**
     * Compares the size's width with y and its height with x; for example 1920x1080 against x 1080
     * and y 2340 gives sqrt(420² + 0) = 420.
     */
    private double getDistance(Camera.Size point, int x, int y) {
        double distance;
        distance = Math.sqrt(Math.pow(point.width - y, 2)
                + Math.pow(point.height - x, 2));
        return distance;
    }

    /**
     * Difference between width/height and y/x; for example 1920x1080 against 1080x2340 gives
     * |1.778 - 2.167| ≈ 0.389.
     */
    private double getRatioDistance(Camera.Size point, int x, int y){
        return Math.abs(((double) point.width/point.height) - ((double) y/x));
    }


    // Keeps the sizes nearest to the screen, then picks the one whose aspect ratio fits best.
    private Camera.Size getWH(List<Camera.Size> point, int x, int y, boolean isTablet) {
        Camera.Size returnPoint = null;
        // Returns null for a null or empty list, and initCamera then keeps the camera's current
        // preview size.
        if (point == null || point.size() == 0) {
            return returnPoint;
        }
        List<Camera.Size> list = new ArrayList<>();
        // Seeds the candidates with the first 3 sizes, or 6 on tablets; if the list is not longer
        // than that, every size is kept and the loop below does not run.
        int test = 3;
        if(isTablet) {
            test = 6;
        }
        if(point.size()>test){
            for(int i = 0;i< test;i++){
                list.add(point.get(i));
            }
        } else {
            for (Camera.Size size : point) {
                list.add(size);
            }
        }
        for (int i = test; i < point.size(); i++) {

            Camera.Size size = point.get(i);
            for (int v = 0; v < list.size(); v++) {
                Camera.Size w = list.get(v);
                // A later size replaces the first kept candidate that is farther away, not
                // necessarily the farthest. For example with x 1080, y 2340, candidates
                // [1920x1080, 1280x720, 640x480] and a fourth size 2340x1080 at distance 0, slot 0
                // (distance 420) is replaced.
                if (getDistance(size, x, y) < getDistance(w, x, y)) {
                    list.set(v, size);
                    break;
                }
            }
        }
        if (list.size() > 0) {
            returnPoint = list.get(0);
        }
        for (Camera.Size size : list) {
            // The strict comparison keeps the earlier candidate on a tie; in the example above
            // 2340x1080 has ratio distance 0 and wins.
            if (getRatioDistance(size, x, y) < getRatioDistance(returnPoint, x, y)) {
                returnPoint = size;
            }
        }
        return returnPoint;
    }

    /**
     * Static forwarders and accessors from here on only call the matching private method or return
     * or set the field, so anonymous and inner classes can reach them through an activity
     * reference.
     */
    public static int[] openCamera(final CameraActivity surfaceCameraX, final SurfaceHolder surfaceHolder, final boolean preview) {
        return surfaceCameraX.initCamera(surfaceHolder, preview);
    }

    public static void initVideoRecorderFor(final CameraActivity cameraActivity, final boolean flag){
        cameraActivity.initVideoRecorder(flag);
    }

    public static boolean prepareRecorder(final CameraActivity cameraActivity) {
        return cameraActivity.prepareVideoRecorder();
    }

    public static void startCaptureFor(final CameraActivity cameraActivity){
        cameraActivity.startCapture(true);
    }

    /**
     * Used by the Handler at the time limit: stop with review and autoplay.
     */
    public static void completeRecording(final CameraActivity cameraActivity) {
        cameraActivity.completeRecorder(true, true);
    }

    public static String formatVideoTime(final CameraActivity cameraActivity, final long time) {
        return cameraActivity.getTime(time);
    }

    public static void releaseRecorder(final CameraActivity cameraActivity) {
        cameraActivity.releaseMediaRecorder();
    }

    public static void switchMode(final CameraActivity cameraActivity, final int status){
        cameraActivity.switchPhotoOrVideo(status);
    }

    public static void showVideoTimeBar(final CameraActivity cameraActivity){
        cameraActivity.showVideoTime(true,false);
    }

    public static void showVideoTimeLayout(final CameraActivity cameraActivity){
        cameraActivity.showVideoTime_(true);
    }

    /**
     * Any status other than 0 or 1 is stored but changes no button or counter.
     */
    private void switchPhotoOrVideo(final int status) {
        cameraStatus = status;
        if (status == 0) {
            camera_take.setImageResource(R.drawable.camera_takepic);
            showVideoTime(false,false);
        } else if (status == 1) {
            camera_take.setImageResource(R.drawable.camera_video);
            showVideoTime(true,false);
        }
    }

    public static void turnOnFlash(final CameraActivity cameraActivity) {
        cameraActivity.turnOnFlashLight();
    }
    public static void turnOffFlash(final CameraActivity cameraActivity) {
        cameraActivity.turnOffFlashLight();
    }
    public static void processCapturedPhoto(final CameraActivity cameraActivity) {
        cameraActivity.handler();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!commitflag) {
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
        }
    }


    /**
     * Computes the display orientation from the sensor orientation and the window rotation for
     * camera index cameraId, applies it to the open camera and overlay, and stores it in
     * CaptureHolder.rotation and currentdegrees. Back sensor 90 at ROTATION_0 gives (90 - 0 + 360)
     * % 360 = 90; front sensor 270 at ROTATION_0 gives (360 - 270) % 360 = 90.
     */
    private int setCameraRotation(final int cameraId){
        int result = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId,info);
        int windowRotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (windowRotation){
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // the front camera preview is mirrored
        if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        try{
            // The open camera is required here; any failure skips storing the result, but it is
            // still returned.
            camera.setDisplayOrientation(result);
            if (overCameraView != null) {
                overCameraView.setPreviewOrientation(result, info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
            }
            CaptureHolder.rotation = result;
            currentdegrees = result;

        } catch (Exception e){

        }
        return result;
    }

    @Override
    public void changeStatusBarColorState() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        boolean fullScreen = isFullScreen();
        immersionBar.fullScreen(fullScreen);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.transparent);
        immersionBar.init();
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        currentO = newConfig.orientation;
    }

    /**
     * Plain accessors over the private fields, used by the listeners, Handler and callbacks above.
     */
    public static Bitmap getBitmap(CameraActivity activity) {
        return activity.bitmap;
    }
    public static Camera getCamera(CameraActivity activity) {
        return activity.camera;
    }
    public static RelativeLayout getCameraLayout(CameraActivity activity) {
        return activity.camera_layout;
    }
    public static int getCameraFacing(CameraActivity activity) {
        return activity.camerafacing;
    }
    public static int getCurrentDigree(CameraActivity activity) {
        return activity.currentDigree;
    }
    public static int getCurrentVideoTime(CameraActivity activity) {
        return activity.currentVideoTime;
    }
    public static int getCurrentDegrees(CameraActivity activity) {
        return activity.currentdegrees;
    }
    public static ImageView getImageView(CameraActivity activity) {
        return activity.imageView;
    }

    public static RelativeLayout getImageLayout(CameraActivity activity) {
        return activity.image_layout;
    }

    public static ImageView getShing(CameraActivity activity) {
        return activity.shing;
    }

    public static SurfaceHolder getSurfaceHolder(CameraActivity activity) {
        return activity.surfaceHolder;
    }


    public static Handler getTimeHandler(CameraActivity activity) {
        return activity.time;
    }
    public static ImageView getVideoTimePoint(CameraActivity activity) {
        return activity.videotimepoint;
    }

    public static void setBitmap(CameraActivity activity, final Bitmap bitmap) {
        activity.bitmap = bitmap;
    }
    public static void setCameraFacing(CameraActivity activity, final int cameraFacing) {
        activity.camerafacing = cameraFacing;
    }
    public static void setCurrentDigree(CameraActivity activity, int currentDigree) {
        activity.currentDigree = currentDigree;
    }

    public static void setCurrentVideoTime(CameraActivity activity, int currentVideoTime) {
        activity.currentVideoTime = currentVideoTime;
    }

    public static void setCurrentDegrees(CameraActivity activity, int currentDegrees) {
        activity.currentdegrees = currentDegrees;
    }

    public static void setDigree(CameraActivity activity, int digree) {
        activity.digree = digree;
    }

    public static void setPlayTempTime(CameraActivity activity, long playTempTime) {
        activity.playTempTime = playTempTime;
    }

    public static void setResults(CameraActivity activity, final byte[] results) {
        activity.results = results;
    }


    public static OverCameraView getOverCameraView(final CameraActivity activity) {
        return activity.overCameraView;
    }
    /**
     * Builds a path "VIDEO_<seconds>.mp4" in a MyVideos folder under the public Movies directory,
     * creating the folder when it is missing.
     */
    private File getOutputFile() {
        File dir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES);
        File mediaStorageDir = new File(dir, "MyVideos");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        File mediaFile;
        String mImageName = "VIDEO_" + timeStamp + ".mp4";
        mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                mImageName);
        return mediaFile;
    }

    public static boolean isCorp(final CameraActivity activity){
        return activity.corp;
    }
    public static long getPlayTempTime(final CameraActivity activity) {
        return activity.playTempTime;
    }

    public static int getPlayVideoTime(final CameraActivity activity) {
        return activity.playVideoTime;
    }
    public static byte[] getResults(final CameraActivity activity) {
        return activity.results;
    }

    public static Camera.AutoFocusCallback getAutoFocusCallback(final CameraActivity activity) {
        return activity.autoFocusCallback;
    }

    public static SurfaceView getSurfaceView(final CameraActivity activity) {
        return activity.surfaceView;
    }
}
