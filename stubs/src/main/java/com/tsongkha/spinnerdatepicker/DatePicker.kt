// Stand-in for the spinner date picker library (not served here): a frame around the platform
// DatePicker in spinner mode, limited to a date range.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.widget.FrameLayout
import java.util.Calendar

class DatePicker(context: Context, init: Calendar, min: Calendar, max: Calendar) : FrameLayout(context) {
    val picker = android.widget.DatePicker(context).also {
        it.minDate = min.timeInMillis
        it.maxDate = max.timeInMillis
        it.updateDate(init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH))
        addView(it)
    }
}
