package o.b.b.p

import android.content.Context
import core.domain.model.bluetrace.push.PushToken

/** The last push token this device got, kept so it can be sent again. */
class PushTokenStore(context: Context) {
    private val preferences = context.getSharedPreferences("push", Context.MODE_PRIVATE)

    var pushToken: PushToken?
        get() = preferences.getString("token", null)?.let { PushToken(it, preferences.getString("vendor", "")!!) }
        set(value) = preferences.edit().putString("token", value?.token).putString("vendor", value?.vendorService).apply()
}
