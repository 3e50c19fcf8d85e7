package utils

import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import doh.health.baselib.R
import doh.health.baselib.beans.DefaultAvatarList
import storage.AppCache

/**
 * Shows an avatar: the uploaded picture (url) first, else the chosen default avatar (avatarId, from
 * the stored default-avatar list), else the photo (a link, a path or base64 data), else the
 * default image.
 */
object AvatarLoader {

    @JvmStatic
    fun load(url: String?, avatarId: String?, photo: String?, imageView: ImageView) {
        if (!url.isNullOrEmpty()) {
            ImageLoader2.show(url, imageView)
            return
        }
        val avatar = if (avatarId.isNullOrEmpty()) null else defaultAvatars().firstOrNull { it.id == avatarId }
        when {
            avatar != null && !avatar.url.isNullOrEmpty() -> ImageLoader2.show(avatar.url, imageView)
            avatar != null && avatar.resId != 0 -> imageView.setImageResource(avatar.resId)
            photo.isNullOrEmpty() -> imageView.setImageResource(R.mipmap.default_avator)
            photo.contains("/") && !photo.contains("base64,") -> ImageLoader2.show(photo, imageView)
            else -> Glide.with(imageView.context)
                .load(Base64.decode(photo.substringAfter("base64,"), Base64.DEFAULT)).into(imageView)
        }
    }

    @JvmStatic
    fun loadAvatar(url: String?, avatarId: String?, photo: String?, imageView: ImageView) =
        load(url, avatarId, photo, imageView)

    private fun defaultAvatars(): List<doh.health.baselib.beans.AvatarBean> {
        val json = AppCache.FeatureFlags.getString("current-avatar-list", "")
        if (json.isNullOrEmpty()) return emptyList()
        return Gson().fromJson(json, DefaultAvatarList::class.java)?.avatars ?: emptyList()
    }
}
