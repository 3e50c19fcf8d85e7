package media

import android.content.Context
import android.net.Uri
import android.provider.Settings

/**
 * Where a notification sound named in the settings is played from: the app's raw resource of
 * that name, else the device's default notification sound.
 */
class NotificationSoundMediaManager private constructor() {

    fun getSoundUri(context: Context, name: String?): Uri {
        val id = if (name.isNullOrEmpty()) 0 else context.resources.getIdentifier(name, "raw", context.packageName)
        return if (id != 0) Uri.parse("android.resource://" + context.packageName + "/" + id)
        else Settings.System.DEFAULT_NOTIFICATION_URI
    }

    companion object {
        private val instance = NotificationSoundMediaManager()

        @JvmStatic
        fun getInstance(): NotificationSoundMediaManager = instance
    }
}
