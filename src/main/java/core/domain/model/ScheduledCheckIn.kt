/*
 * Check-in planned for a user at timeMs, serialized by Gson under the listed field names. Its
 * relevance is worked out against the clock on every read: a check-in stays actual from its start
 * time until 600000 ms (ten minutes) later.
 */
package core.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b

@Keep
data class ScheduledCheckIn(
    @field:b("user") val user: UserId,
    @field:b("id") val id: Long,
    @field:b("type") val type: CheckIn.Type,
    @field:b("timeMs") val timeMs: Long
) {

    enum class Relevance {
        OLD, ACTUAL, FUTURE
    }

    /**
     * Example: with timeMs = 1000000, now 900000 gives FUTURE, now 1300000 gives ACTUAL, and now
     * 1700000 gives OLD. Both boundaries count as ACTUAL, because only strict comparisons are
     * used.
     */
    val relevance: Relevance
        get() {
            val currentTimeMillis = System.currentTimeMillis()
            return when {
                timeMs > currentTimeMillis -> {
                    Relevance.FUTURE
                }
                timeMs + CHECK_IN_DURATION_TIME_MS < currentTimeMillis -> {
                    Relevance.OLD
                }
                else -> {
                    Relevance.ACTUAL
                }
            }
        }

    override fun toString(): String =
        "ScheduledCheckIn(id=$id, type=$type, timeMs=$timeMs, userId=${user.id})"

    companion object {
        const val CHECK_IN_DURATION_TIME_MS = 600000L
    }
}
