/* Stand-in for Health Connect's record types and their aggregate metrics (see HealthConnectClient.kt). */
package androidx.health.connect.client.records

import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.units.Energy
import java.time.Instant
import java.time.ZoneOffset

interface Record

/**
 * No checks here. Health Connect's StepsRecord rejects an end not after the start and a count
 * outside 1 to 1,000,000, and it carries metadata.
 */
class StepsRecord(
    val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val count: Long,
) : Record {
    companion object {
        @JvmField
        val COUNT_TOTAL: AggregateMetric<Long> = AggregateMetric("Steps_count_total")
    }
}

class TotalCaloriesBurnedRecord(
    val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val energy: Energy,
) : Record {
    companion object {
        @JvmField
        val ENERGY_TOTAL: AggregateMetric<Energy> = AggregateMetric("TotalCaloriesBurned_energy_total")
    }
}

class HeartRateRecord(
    val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val samples: List<Sample>,
) : Record {
    class Sample(val time: Instant, val beatsPerMinute: Long)

    companion object {
        @JvmField
        val BPM_MIN: AggregateMetric<Long> = AggregateMetric("HeartRateSeries_bpm_min")

        @JvmField
        val BPM_MAX: AggregateMetric<Long> = AggregateMetric("HeartRateSeries_bpm_max")
    }
}
