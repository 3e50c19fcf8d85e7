/*
 * Runs a camera QR scanner screen, and also decodes QR codes from images picked in a gallery
 * screen. onALResume calls initManagers, which builds a fresh camera manager. It then opens the
 * camera at once if the preview surface still exists, or otherwise waits for surfaceCreated, which
 * first checks the camera permission. initCamera opens the driver and creates a CaptureHandler,
 * whose decodes come back through handleDecode and then processResult. Gallery images are decoded
 * on a background thread and the text is handed back on the UI thread. onPause tears down the
 * handler, the battery receiver, the beep manager and the camera, so every resume must rebuild
 * them.
 */
package doh.health.baselib.ui.qrcode;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import doh.health.baselib.R;
import doh.health.baselib.databinding.FragmentScanQrcodeBinding;
import doh.health.baselib.imagepicker.bean.MediaItem;
import doh.health.baselib.imagepicker.ui.ImageSelectActivity;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.baselib.ui.dialog.ALPermissionSelectDialog;
import doh.health.baselib.utils.zxing.decode.CaptureHandler;

import utils.DensityUtil;
import utils.ToastUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import permission.ThreadUtils;

import scanner.BeepManager;
import scanner.InactivityTimer;

import camera.CameraManager2;

import device.CameraHolder;

import decoding.ZxingDecodeHints;

import permission.PermissionCallback;
import permission.PermissionListener;
import permission.PermissionUtils;

import permissioncheck.ListUtils;
import permissioncheck.PermissionChecker;

/**
 * Implements SurfaceHolder.Callback so the camera is opened only once a preview surface exists,
 * and ScanContact.IScanView to fit the framework's MVP pairing with ScanPresenter.
 */
public final class ScanActivity extends ScanBaseActivity implements SurfaceHolder.Callback, ScanContact.IScanView {

    /**
     * Intent extra key under which decoded text is passed to ScanResultActivity, by both the
     * camera path and the gallery path.
     */
    public static final String RESULT = "qr_result";

    /**
     * True from surfaceCreated until onStop, so a resume after a pause without a stop can open the
     * camera directly, because surfaceCreated will not fire again.
     */
    private boolean hasSurface;

    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private SurfaceView surfaceView;
    private FragmentScanQrcodeBinding scanQrcodeBinding;

    private ALCommonDialog dialog;
    private Result savedResultToShow;
    /**
     * Scan-line animation started in initData and cancelled in onDestroyAL.
     */
    ObjectAnimator animator;

    /**
     * Registered once in initData; results from the image picker arrive in handleActivityResult.
     */
    private ActivityResultLauncher galleyLauncher;

    /**
     * Set just before the app settings screen is opened from the permission dialog, so onALResume
     * rechecks the camera permission on return.
     */
    private boolean isGoingToSettingPermission;
    /**
     * Torch state for the toggle; onPause resets it to false because the camera is released there.
     */
    private boolean isOpen = false;

    @Override
    @NonNull
    public ScanPresenter createPresenter() {
        return new ScanPresenter();
    }

    /**
     * Hands a stored result to the handler if one exists, then clears it.
     */
    private void decodeOrStoreSavedBitmap() {
        // Without a handler the stored result has nowhere to go, so it is dropped rather than
        // kept.
        if (handler == null) {
            savedResultToShow = null;
        } else {
            if (savedResultToShow != null) {
                // Deliver the stored result as a successful decode.
                Message message = Message.obtain(handler, R.id.decode_succeeded, savedResultToShow);
                handler.sendMessage(message);
            }
            savedResultToShow = null;
        }
    }

    /**
     * Toggles between torch and off through Camera.Parameters and swaps the icon to match; returns
     * quietly when no camera is open.
     */
    private void flashLight() {
        if (hasFlashlight()) {
            CameraHolder cameraHolder = cameraManager.openCamera;
            Camera camera = cameraHolder != null ? cameraHolder.camera : null;
            if (camera == null) {
                return;
            }
            if (!isOpen) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                camera.startPreview();
                scanQrcodeBinding.ivFlashlight.setImageResource(R.mipmap.ic_flashlight_lighting);
                isOpen = true;
            } else {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                scanQrcodeBinding.ivFlashlight.setImageResource(R.mipmap.ic_flashlight_normal);
                isOpen = false;
            }
        }
    }

    private void handleGalleyResult(String path) {
        // Loading and decoding a whole image file is slow, so it runs off the UI thread;
        // decodeImageFile posts its outcome back itself.
        ThreadUtils.runInBackground(() -> decodeImageFile(path));
    }

    private boolean hasFlashlight() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Opens the camera at most once per camera manager; a null holder is a programming error and
     * throws.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        boolean cameraOpen;
        // Reads openCamera under the cameraManager lock, the same lock onPause holds while
        // releasing the camera.
        synchronized (cameraManager) {
            cameraOpen = cameraManager.openCamera != null;
        }
        if (cameraOpen) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // An existing handler is reused; a new one is built only when the field is null, as it
            // is after initManagers or onPause.
            if (handler == null) {
                handler = new CaptureHandler(this, "UTF8", cameraManager);
            }

            // Called only after the handler exists, so a stored result can be delivered instead of
            // dropped.
            decodeOrStoreSavedBitmap();

            // set view size;
            setBestPreviewSize(cameraManager, surfaceView);
        } catch (IOException e) {
            ToastUtils.show(R.string.string_scan_camera_fail);
        } catch (RuntimeException e) {
            ToastUtils.show(R.string.string_scan_camera_fail);
        }
    }

    /**
     * Must run after initView, because it uses the inactivity timer and beep manager created
     * there. Every resume creates a new CameraManager2 and clears the handler, so initCamera
     * starts from a closed camera.
     */
    private void initManagers() {
        cameraManager = new CameraManager2(getApplication());
        handler = null;
        beepManager.updatePrefs();
        synchronized (inactivityTimer) {
            // The registered flag keeps the battery receiver from being registered twice; onPause
            // clears it when unregistering.
            if (inactivityTimer.registered) {
                Log.w("g", "PowerStatusReceiver was already registered?");
            } else {
                inactivityTimer.context.registerReceiver(inactivityTimer.powerStatusReceiver,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                inactivityTimer.registered = true;
            }
            inactivityTimer.onActivity();
        }

        surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // initCamera is called at most once per resume: either here or later from surfaceCreated.
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }
    }

    /**
     * Gallery text skips the prefix checks of processResult: any non-empty text opens the result
     * screen, and empty or null text shows the failure toast.
     */
    private void onGalleyDecodeResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent(this, ScanResultActivity.class);
            intent.putExtra(RESULT, result);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.show(R.string.string_scan_qr_code_fail);
        }
    }

    /**
     * The first decodeFile call reads only the bounds. The sample size is the integer outHeight /
     * 3200, so 9600 px gives 3, 7000 px gives 2, and anything under 3200 px gives 0, which is
     * raised to 1.
     */
    private void decodeImageFile(String imagePath) {
        Map<DecodeHintType, Object> hints = ZxingDecodeHints.HINTS;

        // If the file cannot be loaded, image stays null. getWidth then throws inside the next
        // try, source is still null so the retry is skipped, and the UI receives a null result.
        Bitmap image = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int imageMaxHeight = 3200;
            int sampleSize = (int) (options.outHeight / imageMaxHeight);
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            image = BitmapFactory.decodeFile(imagePath, options);
        } catch (Exception e) {

        }
        Map<DecodeHintType, Object> hints1 = ZxingDecodeHints.HINTS;
        Result rawResult = null;
        LuminanceSource source = null;
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        String result = null;
        try {
            int width = image.getWidth();
            int height = image.getHeight();
            // One int per pixel is needed by RGBLuminanceSource, so memory grows with the sampled
            // size, for example 1000x3000 needs 3,000,000 ints.
            int[] pixels = new int[width * height];
            image.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
            // HybridBinarizer is tried first. On any exception, the same luminance source is
            // retried with GlobalHistogramBinarizer.
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            rawResult = multiFormatReader.decode(bitmap, hints1);
            result = rawResult.getText();
        } catch (Exception e) {
            e.printStackTrace();
            if (source != null) {
                try {
                    BinaryBitmap bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    rawResult = multiFormatReader.decode(bitmap, hints1);
                    result = rawResult.getText();
                } catch (Throwable e1) {
                    e1.printStackTrace();

                }
            }
        }
        // Copied into a final local so the UI-thread lambda can capture it; it stays null when
        // both attempts fail.
        final String decoded = result;
        ThreadUtils.runOnUiThread(ScanActivity.this, () -> onGalleyDecodeResult(decoded));
    }

    private void handleActivityResult(ActivityResult result) {
        // Only RESULT_OK with a "select_items" extra is decoded (its first item). Cancelled or empty picks are
        // ignored without feedback.
        if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getParcelableArrayListExtra("select_items") != null) {
            handleGalleyResult(((MediaItem) result.getData().getParcelableArrayListExtra("select_items").get(0)).getPath());
        }
    }

    /**
     * The requested permissions depend on the SDK level. Below TIRAMISU it asks for storage read
     * and write, exactly TIRAMISU asks for media images and video, and later levels also ask for
     * READ_MEDIA_VISUAL_USER_SELECTED. A plain denial does nothing, while a permanent denial
     * guides the user to settings.
     */
    private void onPermissionGalleyClick(View view) {
        if (PermissionUtils.hasGalleryPermission(this)) {
            openGalley();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.request(this, new PermissionListener() {
                @Override
                public void onGranted(List<String> grantedList) {
                    openGalley();
                }

                @Override
                public void onDenied(List<String> deniedList) {
                }

                @Override
                public void onDeniedNotAsk(List<String> deniedNotAskList) {
                    PermissionUtils.guideToSettings(ScanActivity.this);
                }
            }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.request(this, new PermissionListener() {

                @Override
                public void onGranted(List<String> grantedList) {
                    openGalley();
                }

                @Override
                public void onDenied(List<String> deniedList) {

                }

                @Override
                public void onDeniedNotAsk(List<String> deniedNotAskList) {
                    PermissionUtils.guideToSettings(ScanActivity.this);
                }
            }, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            PermissionUtils.request(this, new PermissionListener() {

                @Override
                public void onGranted(List<String> grantedList) {
                    openGalley();
                }

                @Override
                public void onDenied(List<String> deniedList) {

                }

                @Override
                public void onDeniedNotAsk(List<String> deniedNotAskList) {
                    PermissionUtils.guideToSettings(ScanActivity.this);
                }
            }, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        }
    }


    private void onFlashlightClick(View view) {
        if (hasFlashlight()) {
            flashLight();
        }
    }

    private void onErrorDialogOk(View view) {
        // Schedules a preview restart 1000 ms later, so scanning resumes after the dialog closes.
        restartPreviewAfterDelay(1000);
        dialog.dismiss();
    }

    private void openGalley() {
        final Intent intent = new Intent(ScanActivity.this, ImageSelectActivity.class);
        galleyLauncher.launch(intent);
    }

    /**
     * Returns early while a dialog is showing, so repeated decodes during that time do not stack
     * dialogs or start extra screens.
     */
    private void processResult(String result) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The update check must come first: text starting with this fixed prefix also fails the
        // URL test below and would otherwise be shown as invalid.
        boolean isUpdate = !TextUtils.isEmpty(result) && result.startsWith("RUE2RDRDMDE5OTpxci1hZG1pbi1yZWFkZXIxOjAwMDdDMUJBOEU4Q0IyOUQwNjg1RkJDRkMzMDdDMjc4");
        // Only non-empty text that starts with the fixed URL prefix is accepted as a valid code.
        boolean isError = TextUtils.isEmpty(result) || !result.startsWith("https://go.healthpass.example/");
        if (isUpdate) {
            showUpdateDialog();
        } else if (isError) {
            ToastUtils.show(R.string.string_invalid_qrcode);
            // Invalid codes keep the scanner running by restarting the preview after
            // BULK_MODE_SCAN_DELAY_MS (1000 ms).
            restartPreviewAfterDelay(BULK_MODE_SCAN_DELAY_MS);
        } else {
            Intent intent = new Intent(this, ScanResultActivity.class);
            intent.putExtra(RESULT, result);
            startActivity(intent);
            // Finishes so that pressing back from the result screen does not return to the
            // scanner.
            finish();
        }

    }

    private void showErrorDialog(@StringRes int resId) {
        dialog = new ALCommonDialog(ScanActivity.this);
        View contentView = LayoutInflater.from(ScanActivity.this).inflate(R.layout.dialog_invalid_qr_code, null);
        dialog.setContentView(contentView);
        AppCompatTextView tvOk = contentView.findViewById(R.id.tv_ok);
        // The OK button restarts the preview and then dismisses this dialog.
        tvOk.setOnClickListener(v -> onErrorDialogOk(v));
        dialog.setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void showUpdateDialog() {
        // The dismiss listener restarts the preview 1000 ms later, so scanning continues once the
        // update prompt closes.
        dialog = new ALCommonDialog(activity())
                .setMessage(R.string.string_qrcode_is_old_need_update)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        restartPreviewAfterDelay(1000);
                    }
                })
                .setButton0OnClickListener(R.string.ok, null);
        dialog.setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void changeStatusBarColorState() {

    }

    @NonNull
    @Override
    public View createContentView() {
        // The binding is kept because initData and onPause use its flashlight and gallery icons.
        scanQrcodeBinding = FragmentScanQrcodeBinding.inflate(getLayoutInflater());
        return scanQrcodeBinding.getRoot();
    }

    @Override
    public CameraManager2 getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public int getStatusBarColorRes() {
        return R.color.color_B0000000;
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Each decode counts as activity and resets the inactivity timer.
        inactivityTimer.onActivity();
        // Vibrates for 200 ms only when a barcode bitmap was supplied and vibration is enabled in
        // beepManager; that flag is read under its lock.
        if (barcode != null) {
            synchronized (beepManager) {
                if (beepManager.vibrate) {
                    ((Vibrator) beepManager.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
                }
            }
        }
        String result = rawResult.getText();
        // Empty text gets no feedback; the preview simply restarts after 1000 ms.
        if (TextUtils.isEmpty(result)) {
            restartPreviewAfterDelay(1000);
        } else {
            processResult(result);
        }

    }

    @Override
    public void initData() {
        // The null check means the launcher is registered only once per activity instance.
        if (galleyLauncher == null) {
            galleyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(result));
        }
        isGoingToSettingPermission = false;
        AppCompatImageView qrcode_line = findViewById(R.id.iv_scan);
        final float positionYFrom = 0f;
        float positionYTo = DensityUtil.dp2px(800f);
        AnimatorSet animatorSet = new AnimatorSet();
        // Moves the scan line from 0 down to 800 dp and back to 0. The set's 10000 ms duration
        // applies to the animator, which repeats 10000 times.
        animator = ObjectAnimator.ofFloat(qrcode_line, "translationY", positionYFrom, positionYTo, positionYFrom);
        animator.setRepeatCount(10000);
        animatorSet.play(animator);
        animatorSet.setDuration(10000);
        animatorSet.start();
        scanQrcodeBinding.ivGallery.setOnClickListener(v -> onPermissionGalleyClick(v));
        scanQrcodeBinding.ivFlashlight.setOnClickListener(v -> onFlashlightClick(v));
    }

    @Override
    public void initView() {
        // Creates the timer and beep manager once, here, because initManagers and onPause use them
        // on every resume and pause.
        setIsDark(false);
        hasSurface = false;
        surfaceView = findViewById(R.id.preview_view);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    @Override
    public void onALResume() {
        // On return from the app settings screen, a still-missing camera permission ends the
        // screen with RESULT_CANCELED instead of opening the camera.
        if (isGoingToSettingPermission) {
            boolean hasCameraPermission = PermissionUtils.hasPermission(activity(), Manifest.permission.CAMERA);
            if (!hasCameraPermission) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                initManagers();
            }
        } else {
            initManagers();
        }
    }

    @Override
    public void onDestroyAL() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        inactivityTimer.cancel();
    }

    @Override
    public void onPause() {
        // The capture handler is shut down and cleared first, before the camera it works with is
        // released below.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (inactivityTimer != null) {
            synchronized (inactivityTimer) {
                inactivityTimer.cancel();
                // Unregisters only if registered, which pairs with the guard in initManagers; a
                // mismatch is only logged.
                if (inactivityTimer.registered) {
                    inactivityTimer.context.unregisterReceiver(inactivityTimer.powerStatusReceiver);
                    inactivityTimer.registered = false;
                } else {
                    Log.w("g", "PowerStatusReceiver was never registered?");
                }
            }
        }
        if (beepManager != null) {
            beepManager.close();
        }
        if (cameraManager != null) {
            synchronized (cameraManager) {
                // Releases the camera and clears openCamera and the framing rects under the same
                // lock initCamera uses for its open check.
                CameraHolder cameraHolder = cameraManager.openCamera;
                if (cameraHolder != null) {
                    cameraHolder.camera.release();
                    cameraManager.openCamera = null;
                    cameraManager.framingRect = null;
                    cameraManager.framingRectInPreview = null;
                }
            }
        }
        if (surfaceView != null) {
            // The callback was added only when no surface existed, so it is removed only in that
            // case.
            if (!hasSurface) {
                surfaceView = findViewById(R.id.preview_view);
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                surfaceHolder.removeCallback(this);
            }
        }
        // The camera was released above, so the torch is off and the icon and isOpen must match.
        scanQrcodeBinding.ivFlashlight.setImageResource(R.mipmap.ic_flashlight_normal);
        isOpen = false;
        super.onPause();
    }

    @Override
    public boolean onPressBack() {
        // Back always ends the screen with RESULT_CANCELED, and returns true.
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    @Override
    public void onStop() {
        // After a stop the surface is treated as gone, so the next resume waits for
        // surfaceCreated.
        hasSurface = false;
        super.onStop();
    }

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard makes repeated surfaceCreated calls ignored until onStop resets hasSurface.
        if (!hasSurface) {
            hasSurface = true;
            if (!PermissionUtils.hasPermission(ScanActivity.this, android.Manifest.permission.CAMERA)) {
                // Granted opens the camera. Denied finishes with RESULT_DENY. onNotNow finishes
                // without setting a result. Permanently denied offers the settings dialog.
                PermissionUtils.request(this, new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList) {
                        initCamera(holder);
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        ScanActivity.this.setResult(RESULT_DENY);

                        ScanActivity.this.finish();
                    }

                    @Override
                    public void onNotNow() {
                        ScanActivity.this.finish();
                    }

                    @Override
                    public void onDeniedNotAsk(List<String> deniedNotAskList) {
                        ScanActivity context = ScanActivity.this;
                        String permission = android.Manifest.permission.CAMERA;
                        String[] permissions = new String[]{permission};
                        if (!PermissionChecker.isGranted(context, ListUtils.asList(permissions))) {
                            List<String> permissionList = ListUtils.asList(permissions);
                            // If a permission can no longer be requested, offer to open the system settings
                            for (String p : permissionList) {
                                // For a permanently denied permission, a dialog offers the system
                                // settings; cancelling it finishes with RESULT_ALWAYS_DENY. The
                                // return keeps the finish below from closing the screen under the
                                // dialog.
                                if (PermissionChecker.DELEGATE.isPermanentlyDenied(context, p)) {
                                    new ALPermissionSelectDialog(ScanActivity.this)
                                            .setTitle(R.string.string_scan_qr_permission_missing_dialog_title)
                                            .setText0(R.string.camera_settings)
                                            .setText1(R.string.go_to_system_setting)
                                            .setButton1OnClickListener(dialog -> openAppSettingsOnDismiss(dialog))
                                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    ScanActivity.this.isGoingToSettingPermission = false;
                                                    ScanActivity.this.setResult(RESULT_ALWAYS_DENY);
                                                    ScanActivity.this.finish();
                                                }
                                            }).show();
                                    return;
                                }
                            }
                            ScanActivity.this.finish();
                        } else {
                            ScanActivity.this.finish();
                        }
                    }

                    // Sets isGoingToSettingPermission before leaving, so onALResume rechecks the
                    // camera permission when the user comes back.
                    private void openAppSettingsOnDismiss(ALPermissionSelectDialog dialog) {
                        dialog.dismiss();
                        ScanActivity.this.isGoingToSettingPermission = true;
                        PermissionUtils.openAppSettings(ScanActivity.this);
                    }

                }, android.Manifest.permission.CAMERA);
            } else {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    /**
     * Without a handler, as after a failed camera open or after onPause, this does nothing.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

}
