/*
 * Shows a portrait camera screen for photographing the identity document type named by the
 * EXTRA_TYPE intent extra, with a hint text that matches that type. The back, shutter, retake and
 * confirm buttons get listener objects that each receive this activity. Camera start-up hands two
 * executors and a camera provider future to CameraController. When the future completes,
 * bindCamera runs on the main thread with a runnable that enables the shutter button. The views
 * are public lateinit fields assigned only after the intent check, so reading one after the early
 * finish throws.
 */
package doh.health.baselib.capture

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import camera.ActivityResultHandler
import camera.CameraController
import camera.ConfirmListener
import camera.RetakeListener
import camera.TakePhotoListener
import com.gyf.immersionbar.ImmersionBar
import doh.health.baselib.R
import java.util.concurrent.Executors

class CameraTakeActivity : AppCompatActivity() {

    lateinit var cameraController: CameraController

    lateinit var topBackground: View
    lateinit var bottomBackground: View
    lateinit var hintText: TextView
    lateinit var takePhotoButton: View
    lateinit var previewFrame: View
    lateinit var displayFrame: View
    lateinit var previewView: PreviewView

    lateinit var capturePattern: View
    lateinit var previewPattern: View
    lateinit var previewPatternBackground: View

    lateinit var previewPicture: ImageView
    lateinit var confirmButton: View
    lateinit var retakeButton: View

    /**
     * Starts null and is not assigned anywhere in this class.
     */
    var currentBitmap: Bitmap? = null

    /**
     * Holds the default front-ID code until onCreate reads the extra, so a missing extra gives 1.
     */
    var captureType = TYPE_EID_FRONT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.layout_verify_capture)

        val intent = intent
        // The layout is already set, but no view fields are bound on this path, so nothing below
        // may run.
        if (intent == null) {
            finish()
            return
        }

        captureType = intent.getIntExtra(EXTRA_TYPE, TYPE_EID_FRONT)

        topBackground = findViewById(R.id.view_bg_top)
        bottomBackground = findViewById(R.id.view_bg_bottom)
        confirmButton = findViewById(R.id.tv_preview_confirm)
        retakeButton = findViewById(R.id.tv_preview_retake)
        previewPattern = findViewById(R.id.cl_preview_pattern)
        previewPatternBackground = findViewById(R.id.cl_preview_pattern_bg)
        capturePattern = findViewById(R.id.cl_capture_pattern)
        previewPicture =  findViewById(R.id.iv_preview_pic)
        takePhotoButton = findViewById(R.id.iv_take_photo)
        previewFrame = findViewById(R.id.iv_preview)
        displayFrame = findViewById(R.id.fl_display)
        previewView = findViewById(R.id.camera_preview)
        hintText = findViewById(R.id.tv_hint)
        findViewById<View>(R.id.iv_back).setOnClickListener(ActivityResultHandler(this))

        // There is no else branch, so an unknown code such as 5 keeps the hint text from the
        // layout while every other step still runs.
        when (captureType) {
            TYPE_EID_FRONT -> hintText.setText(R.string.verify_capture_front_eid)
            TYPE_EID_BACK -> hintText.setText(R.string.verify_capture_back_eid)
            TYPE_PASSPORT -> hintText.setText(R.string.verify_capture_passport)
            TYPE_VISA -> hintText.setText(R.string.verify_capture_visa)
        }

        takePhotoButton.setOnClickListener(TakePhotoListener(this))
        retakeButton.setOnClickListener(RetakeListener(this))
        confirmButton.setOnClickListener(ConfirmListener(this))


        cameraController = CameraController(this, previewView)
        // Only this runnable turns the shutter on, so it stays in its layout state until the
        // camera is bound.
        val onCameraReady = Runnable { takePhotoButton.isEnabled = true }
        // Camera start-up: worker executor, main-thread executor and the camera provider future
        cameraController.backgroundExecutor = Executors.newSingleThreadExecutor()
        val context = cameraController.context
        LocalBroadcastManager.getInstance(context)
        cameraController.mainExecutor = ContextCompat.getMainExecutor(context)
        cameraController.cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // bindCamera runs on the main thread once the provider is available, and by then both
        // executors and the future are set on the controller.
        cameraController.cameraProviderFuture.addListener(
            Runnable { cameraController.bindCamera(onCameraReady) },
            cameraController.mainExecutor
        )

        // Black status and navigation bars with light icons; none of these settings take effect
        // until init() runs, so it must stay last.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.black)
        immersionBar.navigationBarColorInt(ContextCompat.getColor(this, R.color.black))
        immersionBar.statusBarDarkFont(false)
        immersionBar.fitsSystemWindows(true)
        // keyboard mode is left unchanged
        immersionBar.keyboardEnable(true)
        immersionBar.init()
    }

    companion object {
        /**
         * Values passed in EXTRA_TYPE and matched in onCreate to choose the hint string.
         */
        const val TYPE_EID_FRONT = 1
        const val TYPE_EID_BACK = 2
        const val TYPE_PASSPORT = 3
        const val TYPE_VISA = 4

        /**
         * @see .TYPE_EID_FRONT
         * @see .TYPE_EID_BACK
         * @see .TYPE_PASSPORT
         */
        const val EXTRA_TYPE = "extra.type"
    }
}
