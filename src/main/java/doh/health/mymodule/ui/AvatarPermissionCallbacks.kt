package doh.health.mymodule.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import common.CaptureHolder
import doh.health.baselib.imagepicker.ui.activity.ImageCropActivity
import permission.PermissionListener
import java.io.File

/** The camera may be used: the avatar screen opens it. */
class CameraPermissionListener(private val fragment: AvatarFragment) : PermissionListener {
    override fun onGranted(grantedList: List<String>) = fragment.openCamera()
    override fun onDenied(deniedList: List<String>) {}
    override fun onDeniedNotAsk(deniedNotAskList: List<String>) {}
}

/** The photos may be read: the avatar screen opens the gallery. */
class GalleryPermissionListener(private val fragment: AvatarFragment) : PermissionListener {
    override fun onGranted(grantedList: List<String>) = fragment.pickImageFromGallery()
    override fun onDenied(deniedList: List<String>) {}
    override fun onDeniedNotAsk(deniedNotAskList: List<String>) {}
}

/** A photo the camera returned uncropped goes to the crop screen, whose crop the avatar screen receives. */
class CameraCaptureCallback(private val fragment: AvatarFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = CaptureHolder.photoData
        if (result.resultCode != Activity.RESULT_OK || CaptureHolder.resultType != 1 || data == null) return
        val activity = fragment.activity ?: return
        val file = File(activity.cacheDir, "avatar_capture.jpg")
        file.writeBytes(data)
        activity.startActivity(Intent(activity, ImageCropActivity::class.java).putExtra("image-path", file.absolutePath))
    }
}
