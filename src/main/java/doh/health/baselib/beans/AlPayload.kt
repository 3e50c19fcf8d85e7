/*
 * Holds the fields of one notification payload and derives an integer notification ID from the
 * `id` query parameter of `uri`. The ID is read as hexadecimal. When it is missing or does not
 * parse, the current time in milliseconds, cut to an Int, is used instead.
 */
package doh.health.baselib.beans

import android.net.Uri
import android.text.TextUtils
import java.math.BigInteger

class AlPayload {
    var id: Int = 0
    var uri: String = ""
    var body: StringLanguage? = null
    var title: StringLanguage? = null
    var largeIcon: String = ""
    var type: String = ""
    var eid = ""
    var uid = ""
    var pass_id = 0

    fun getNotificationID(): Int {
        if (TextUtils.isEmpty(uri)) {
            return System.currentTimeMillis().toInt()
        }

        val parse = Uri.parse(uri)
        if (parse != null) {
            val stringId = parse.getQueryParameter("id")
            if (!stringId.isNullOrEmpty())
                // Example: `id=1f` parses as hex to 31. `toInt()` keeps only the low 32 bits, so
                // longer hex values wrap.
                return stringId.toBigIntegerOrNull(16)?.toInt() ?: System.currentTimeMillis().toInt()
        }
        return System.currentTimeMillis().toInt()
    }

    fun getNotificationIDString(): String {
        // Unlike `getNotificationID`, this returns the raw `id` text unparsed, or an empty string
        // when it is absent.
        val parse = Uri.parse(uri)
        return parse.getQueryParameter("id") ?: ""
    }

}
