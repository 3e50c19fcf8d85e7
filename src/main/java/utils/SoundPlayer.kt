package utils

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri

/** Plays a short sound (a notification sound) once. */
object SoundPlayer {

    @JvmStatic
    fun play(context: Context, uri: Uri) {
        RingtoneManager.getRingtone(context, uri)?.play()
    }
}
