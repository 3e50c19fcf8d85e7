package utils

import android.widget.ImageView
import doh.health.baselib.R

/**
 * Shows a user's avatar: the uploaded avatar image when there is one, else the verification photo,
 * else the default avatar.
 */
object AvatarLoader {
    @JvmStatic
    fun load(avatar: String?, avatarId: String?, photo: String?, imageView: ImageView) {
        val url = if (!avatar.isNullOrEmpty()) avatar else photo
        ImageLoader2.load(R.mipmap.default_avator, imageView, url)
    }
}
