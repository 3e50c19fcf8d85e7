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
 * the stored default-avatar list), else the photo, else the default image. The url and the photo
 * are each a link, told by its scheme ("https://"), or else base64 data, with or without a "data:"
 * prefix.
 */
object AvatarLoader {

    @JvmStatic
    fun load(url: String?, avatarId: String?, photo: String?, imageView: ImageView) {
        if (!url.isNullOrEmpty()) {
            show(url, imageView)
            return
        }
        val avatar = if (avatarId.isNullOrEmpty()) null else defaultAvatars().firstOrNull { it.id == avatarId }
        when {
            avatar != null && !avatar.url.isNullOrEmpty() -> ImageLoader2.show(avatar.url, imageView)
            avatar != null && avatar.resId != 0 -> imageView.setImageResource(avatar.resId)
            photo.isNullOrEmpty() -> imageView.setImageResource(R.mipmap.default_avator)
            else -> show(photo, imageView)
        }
    }

    /** Shows a link through ImageLoader2, else the base64 data decoded. */
    private fun show(value: String, imageView: ImageView) {
        if (value.contains("://")) ImageLoader2.show(value, imageView)
        else Glide.with(imageView.context)
            .load(Base64.decode(value.substringAfter("base64,"), Base64.DEFAULT)).into(imageView)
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
