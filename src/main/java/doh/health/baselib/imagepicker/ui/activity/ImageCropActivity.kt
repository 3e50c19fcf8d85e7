/*
 * Hosts AvatarCropFragment for the image path from the "image-path" extra and passes it on as
 * "key_pic_path". On OK, the cropped image goes to CropCallbackHolder, true is posted on the
 * "EVENT_CROP_RETAKE" channel, and the activity finishes. Re-choose and back only finish, without
 * a result.
 */
package doh.health.baselib.imagepicker.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import crop.CropCallbackHolder
import doh.health.baselib.R
import doh.health.baselib.imagepicker.ui.AvatarCropFragment

class ImageCropActivity : FragmentActivity(), View.OnClickListener {
    var back: AppCompatImageView? = null
    var ok_btn: TextView? = null
    var back_btn: TextView? = null
    var imagePath: String? = null

    var cropFragment: AvatarCropFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop)
        back = findViewById(R.id.back)
        ok_btn = findViewById(R.id.btn_pic_ok)
        back_btn = findViewById(R.id.btn_pic_rechoose)
        val ivShow = findViewById<ImageView>(R.id.iv_show)
        ok_btn!!.setOnClickListener(this)
        back!!.setOnClickListener(this)
        back_btn!!.setOnClickListener(this)
        // If the extra is absent this is null, and the null is forwarded unchanged to the
        // fragment.
        imagePath = intent.getStringExtra("image-path")

        cropFragment = AvatarCropFragment()
        val args = Bundle()
        args.putString("key_pic_path", imagePath)
        cropFragment!!.arguments = args
        val ft = supportFragmentManager.beginTransaction()
        // Replace leaves this fragment as the only one in the container.
        ft.replace(R.id.container, cropFragment!!)
        ft.commit()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_pic_ok) {
            // The crop is read only on OK, after the fragment has been attached by the earlier
            // commit.
            var target = cropFragment!!.getCroppedImage()
            CropCallbackHolder.instance().notifyImageCrop(target)
            LiveEventBus.get<Any>("EVENT_CROP_RETAKE").post(true)
            finish()
        } else if (v.id == R.id.btn_pic_rechoose) {
            finish()
        } else if (v.id == R.id.back) {
            finish()
        }
    }

}
