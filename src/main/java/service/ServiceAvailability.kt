/*
 * Checks for Huawei's account package to tell whether HMS is present, and turns a push JSON string
 * into a posted notification. handle parses the payload with Gson, makes sure the channel exists,
 * then posts a notification whose id is also the PendingIntent request code.
 */
package service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import doh.health.baselib.R
import doh.health.baselib.beans.AlPayload
import doh.health.baselib.notification.NotificationReceiver
import util.AppContextHolder

/**
 * The push services' side of the app: whether Huawei's push service is on the device, and the
 * system notification that a push payload becomes (its tap goes to NotificationReceiver with the
 * payload as extra "data").
 */
object ServiceAvailability {
    private const val CHANNEL_ID = "push"
    private const val HMS_CORE = "com.huawei.hwid"

    @JvmStatic
    fun isHmsAvailable(): Boolean = try {
        // Only existence matters: the returned info is ignored, and a missing package throws,
        // which gives false.
        AppContextHolder.getContext().packageManager.getPackageInfo(HMS_CORE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun handle(context: Context, payload: String) {
        // A payload that parses to null posts nothing.
        val alPayload = Gson().fromJson(payload, AlPayload::class.java) ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel with an id that already exists does not add a second one, so
        // repeating this on each push keeps one channel.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        // The same id keys both the notification and the PendingIntent request code, so a later
        // push with that id replaces the notification and, through FLAG_UPDATE_CURRENT, the extras
        // of its tap intent.
        val id = alPayload.getNotificationID()
        val tap = Intent(context, NotificationReceiver::class.java).putExtra("data", payload)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(alPayload.title?.get())
            .setContentText(alPayload.body?.get())
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getBroadcast(context, id, tap, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        manager.notify(id, notification)
    }
}
