package common.data.util.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatter {
    /** A date as the user reads it, in the shown language. */
    fun format(date: Date): String = SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(date)

    /** dd/MM/yyyy, as shown to the user. */
    fun formatAsNumber(date: Date): String = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date)

    /** MM/dd/yyyy, as the server takes it. */
    fun formatAsNumberUS(date: Date): String = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date)
}
