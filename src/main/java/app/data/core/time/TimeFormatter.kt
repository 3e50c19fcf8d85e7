/*
 * Turns seconds into m:ss text, such as 125 into 2:05.
 */
package app.data.core.time

import java.util.Locale

/** Seconds as m:ss. */
class TimeFormatter {
    fun format(seconds: Long): String = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
}
