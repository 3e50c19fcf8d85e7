/*
 * Immutable value compared by its fields; defaults to the current time and a 66 to 88 range.
 */
package doh.health.baselib.beans

import java.util.Date

data class HeartRateChartEntry(val time: Date = Date(), val minValue: Int = 66, val maxValue: Int = 88)
