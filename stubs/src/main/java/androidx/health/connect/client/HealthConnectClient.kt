/*
 * Stand-in for androidx.health.connect:connect-client (Health Connect, a host service; the
 * library is not served here). One client per process keeps the records that a run inserts and
 * the permissions that were granted, and aggregates the records by time slices.
 */
package androidx.health.connect.client

import android.content.Context
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.response.InsertRecordsResponse
import androidx.health.connect.client.units.Energy
import java.time.Instant
import java.time.ZoneId

interface HealthConnectClient {
    val permissionController: PermissionController

    suspend fun insertRecords(records: List<Record>): InsertRecordsResponse

    suspend fun aggregateGroupByDuration(request: AggregateGroupByDurationRequest): List<AggregationResultGroupedByDuration>

    companion object {
        // Always this in-process object; Health Connect's getOrCreate throws when the provider is
        // unavailable.
        @JvmStatic
        fun getOrCreate(context: Context): HealthConnectClient = StandInHealthConnect
    }
}

/** The process's Health Connect: its records and granted permissions. */
internal object StandInHealthConnect : HealthConnectClient, PermissionController {
    private val records = ArrayList<Record>()
    private val granted = LinkedHashSet<String>()

    override val permissionController: PermissionController get() = this

    override suspend fun getGrantedPermissions(): Set<String> = synchronized(this) { LinkedHashSet(granted) }

    @Synchronized
    internal fun grant(permissions: Collection<String>) {
        granted.addAll(permissions)
    }

    override suspend fun revokeAllPermissions() = synchronized(this) { granted.clear() }

    /**
     * No write-permission check, unlike Health Connect, which throws SecurityException. Ids are
     * running record counts as strings, where Health Connect assigns its own unique ids.
     */
    override suspend fun insertRecords(records: List<Record>): InsertRecordsResponse = synchronized(this) {
        val ids = ArrayList<String>()
        for (record in records) {
            this.records.add(record)
            ids.add(this.records.size.toString())
        }
        InsertRecordsResponse(ids)
    }

    /**
     * A record falls in the slice where it starts; local times of the filter are taken in the
     * device's zone. Only slices holding data are returned.
     */
    override suspend fun aggregateGroupByDuration(request: AggregateGroupByDurationRequest): List<AggregationResultGroupedByDuration> =
        synchronized(this) { aggregateByDuration(request) }

    /**
     * The granted set is never consulted, whereas Health Connect throws SecurityException when
     * read permission is missing.
     */
    private fun aggregateByDuration(request: AggregateGroupByDurationRequest): List<AggregationResultGroupedByDuration> {
        val zone = ZoneId.systemDefault()
        val filter = request.timeRangeFilter
        var sliceStart = filter.startTime ?: filter.localStartTime!!.atZone(zone).toInstant()
        val end = filter.endTime ?: filter.localEndTime!!.atZone(zone).toInstant()
        val buckets = ArrayList<AggregationResultGroupedByDuration>()
        while (sliceStart.isBefore(end)) {
            val sliceEnd = minOf(sliceStart.plus(request.timeRangeSlicer), end)
            val values = HashMap<AggregateMetric<*>, Any>()
            for (metric in request.metrics) {
                aggregate(metric, sliceStart, sliceEnd)?.let { values[metric] = it }
            }
            if (values.isNotEmpty()) {
                buckets.add(AggregationResultGroupedByDuration(AggregationResult(values), sliceStart, sliceEnd,
                    zone.rules.getOffset(sliceStart)))
            }
            sliceStart = sliceEnd
        }
        return buckets
    }

    private fun aggregate(metric: AggregateMetric<*>, start: Instant, end: Instant): Any? {
        fun inSlice(time: Instant) = !time.isBefore(start) && time.isBefore(end)
        return when (metric) {
            StepsRecord.COUNT_TOTAL -> records.filterIsInstance<StepsRecord>().filter { inSlice(it.startTime) }
                .takeIf { it.isNotEmpty() }?.sumOf { it.count }
            TotalCaloriesBurnedRecord.ENERGY_TOTAL -> records.filterIsInstance<TotalCaloriesBurnedRecord>()
                .filter { inSlice(it.startTime) }.takeIf { it.isNotEmpty() }
                ?.let { list -> Energy.kilocalories(list.sumOf { it.energy.inKilocalories }) }
            HeartRateRecord.BPM_MIN, HeartRateRecord.BPM_MAX -> {
                val bpm = records.filterIsInstance<HeartRateRecord>().flatMap { it.samples }
                    .filter { inSlice(it.time) }.map { it.beatsPerMinute }
                if (bpm.isEmpty()) null else if (metric == HeartRateRecord.BPM_MIN) bpm.min() else bpm.max()
            }
            else -> null
        }
    }
}
