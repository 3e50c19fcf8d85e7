/* Stand-in for Health Connect's time range (see HealthConnectClient.kt): instants or local times. */
package androidx.health.connect.client.time

import java.time.Instant
import java.time.LocalDateTime

class TimeRangeFilter private constructor(
    val startTime: Instant?,
    val endTime: Instant?,
    val localStartTime: LocalDateTime?,
    val localEndTime: LocalDateTime?,
) {
    /**
     * Health Connect's between throws unless start precedes end; these don't.
     */
    companion object {
        @JvmStatic
        fun between(startTime: Instant, endTime: Instant) = TimeRangeFilter(startTime, endTime, null, null)

        @JvmStatic
        fun between(startTime: LocalDateTime, endTime: LocalDateTime) = TimeRangeFilter(null, null, startTime, endTime)
    }
}
