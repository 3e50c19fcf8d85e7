/* Stand-in for Health Connect's aggregate request (see HealthConnectClient.kt). */
package androidx.health.connect.client.request

import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Duration

class AggregateGroupByDurationRequest(
    val metrics: Set<AggregateMetric<*>>,
    val timeRangeFilter: TimeRangeFilter,
    val timeRangeSlicer: Duration,
)
