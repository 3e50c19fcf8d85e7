/* Stand-in for Health Connect's aggregation types (see HealthConnectClient.kt). */
package androidx.health.connect.client.aggregate

import java.time.Instant
import java.time.ZoneOffset

class AggregateMetric<T : Any> internal constructor(val metricKey: String) {
    override fun toString() = metricKey
}

/**
 * Carries no dataOrigins, which Health Connect's AggregationResult also holds.
 */
class AggregationResult internal constructor(private val values: Map<AggregateMetric<*>, Any>) {
    operator fun contains(metric: AggregateMetric<*>): Boolean = metric in values

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(metric: AggregateMetric<T>): T? = values[metric] as T?
}

class AggregationResultGroupedByDuration internal constructor(
    val result: AggregationResult,
    val startTime: Instant,
    val endTime: Instant,
    val zoneOffset: ZoneOffset,
)
