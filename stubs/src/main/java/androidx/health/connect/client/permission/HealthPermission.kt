/* Stand-in for Health Connect's permission names (see HealthConnectClient.kt). */
package androidx.health.connect.client.permission

import androidx.health.connect.client.records.Record
import kotlin.reflect.KClass

class HealthPermission private constructor() {
    companion object {
        /**
         * Derives the name from the class name, unlike Health Connect's fixed table:
         * SleepSessionRecord gives READ_SLEEP_SESSION here, READ_SLEEP there.
         */
        @JvmStatic
        fun getReadPermission(recordType: KClass<out Record>): String =
            "android.permission.health.READ_" + recordType.java.simpleName.removeSuffix("Record")
                .replace(Regex("([a-z])([A-Z])"), "$1_$2").uppercase()
    }
}
