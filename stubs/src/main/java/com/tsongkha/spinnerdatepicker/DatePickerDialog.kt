// Stand-in for the spinner date picker library (not served here): a dialog holding the picker;
// its button hands the picked year, month (0-based) and day to the listener.
package com.tsongkha.spinnerdatepicker

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import java.util.Calendar

class DatePickerDialog(
    context: Context,
    theme: Int,
    spinnerTheme: Int,
    private val listener: OnDateSetListener,
    private val cancelListener: OnDateCancelListener?,
    init: Calendar,
    min: Calendar,
    max: Calendar,
    showTitle: Boolean,
    showDay: Boolean,
    title: String
) : AlertDialog(context) {

    interface OnDateSetListener {
        fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    interface OnDateCancelListener {
        fun onCancelled(view: DatePicker?)
    }

    val datePicker = DatePicker(context, init, min, max)

    init {
        setView(datePicker)
        if (showTitle) setTitle(title)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            val picker = datePicker.picker
            listener.onDateSet(datePicker, picker.year, picker.month, picker.dayOfMonth)
        }
        setOnCancelListener { cancelListener?.onCancelled(datePicker) }
    }
}
