/*
 * Builds a bottom dialog that edits a working copy of the filter. The label choice and the six
 * date fields live in locals of create, and only Done writes them back into filter and calls the
 * listener. create must run before dialog can be shown, and each call rebuilds the view from
 * filter's current values, so a later create drops edits that were never confirmed.
 */
package filter

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import doh.health.mymodule.R
import java.util.Calendar

/**
 * The appointment list's filter dialog: a label (one of two, tap again to clear), a keyword and a
 * date range picked with the date picker. Done hands the filter to the listener; reset clears it.
 */
class FilterDialog(private val context: Context) {

    fun interface OnFilterListener {
        fun onFilter(filter: AppointmentFilter)
    }

    var filter = AppointmentFilter()
    var dialog: Dialog? = null
    private var listener: OnFilterListener? = null

    fun setListener(listener: OnFilterListener?) {
        this.listener = listener
    }

    fun create() {
        val view = LayoutInflater.from(context).inflate(R.layout.my_dialog_filter, null)
        val labels = listOf<TextView>(view.findViewById(R.id.tv_filter_label_0), view.findViewById(R.id.tv_filter_label_1))
        val keyword = view.findViewById<EditText>(R.id.et_filter_keyword)
        val start = view.findViewById<TextView>(R.id.tv_filter_start)
        val end = view.findViewById<TextView>(R.id.tv_filter_end)
        var labelType = filter.labelType
        // Year, month and day of the start (0 to 2), then of the end (3 to 5); a year of 0 means
        // unset and shows as blank.
        val date = IntArray(6)
        fun show() {
            labels.forEachIndexed { i, label -> label.isSelected = labelType == i }
            // Month and day are padded to two digits, so month 3 and day 7 show as 03 and 07.
            start.text = if (date[0] != 0) "%d-%02d-%02d".format(date[0], date[1], date[2]) else ""
            end.text = if (date[3] != 0) "%d-%02d-%02d".format(date[3], date[4], date[5]) else ""
        }
        fun pick(offset: Int) {
            val now = Calendar.getInstance()
            // The picker opens on today, not on the date already chosen.
            DatePickerDialog(context, { _, y, m, d ->
                date[offset] = y
                // The picker counts months from 0, so January arrives as 0 and is stored as 1.
                date[offset + 1] = m + 1
                date[offset + 2] = d
                show()
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
        }
        // Clears only the dialog; filter keeps its old values until Done.
        fun reset() {
            labelType = null
            keyword.setText("")
            date.fill(0)
            show()
        }
        filter.run {
            keyword.setText(this.keyword ?: "")
            intArrayOf(startYear, startMonth, startDay, endYear, endMonth, endDay).copyInto(date)
        }
        // Tapping the selected label clears it, and tapping the other label switches to that one.
        labels.forEachIndexed { i, label -> label.setOnClickListener { labelType = if (labelType == i) null else i; show() } }
        start.setOnClickListener { pick(0) }
        end.setOnClickListener { pick(3) }
        view.findViewById<TextView>(R.id.tv_filter_reset).setOnClickListener { reset() }
        view.findViewById<TextView>(R.id.tv_filter_done).setOnClickListener {
            filter.labelType = labelType
            filter.keyword = keyword.text.toString().ifEmpty { null }
            filter.startYear = date[0]; filter.startMonth = date[1]; filter.startDay = date[2]
            filter.endYear = date[3]; filter.endMonth = date[4]; filter.endDay = date[5]
            dialog?.dismiss()
            listener?.onFilter(filter)
        }
        show()
        dialog = Dialog(context).apply {
            setContentView(view)
            window?.setGravity(Gravity.BOTTOM)
        }
    }
}
