package utils

import android.widget.ImageView
import com.google.gson.Gson
import doh.health.baselib.beans.DefaultAvatarList
import storage.AppCache

/** Shows a user's avatar: the picture they chose, else the default avatar of that id, else their photo. */
object AvatarLoader {
    @JvmStatic
    fun loadAvatar(avatarUrl: String?, avatarId: String?, photo: String?, imageView: ImageView) {
        val url = when {
            !avatarUrl.isNullOrEmpty() -> avatarUrl
            !avatarId.isNullOrEmpty() -> defaultAvatarUrl(avatarId) ?: photo
            else -> photo
        }
        ImageLoader2.show(url, imageView)
    }

    /** The link of the default avatar with this id in the stored list, or null. */
    private fun defaultAvatarUrl(avatarId: String): String? {
        val json = AppCache.FeatureFlags.getString("current-avatar-list")
        if (json.isEmpty()) return null
        return Gson().fromJson(json, DefaultAvatarList::class.java)?.avatars?.firstOrNull { it.id == avatarId }?.url
    }
}
