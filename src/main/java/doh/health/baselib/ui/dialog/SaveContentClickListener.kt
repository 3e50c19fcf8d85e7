package doh.health.baselib.ui.dialog

import android.view.View
import android.widget.EditText
import doh.health.baselib.ui.dialog.callback.EditCallback

/** Save of an edit dialog: the text goes to the callback and the dialog closes. */
class SaveContentClickListener(
    private val callback: EditCallback,
    private val content: EditText,
    private val dialog: ALCommonDialog,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        callback.onResult(content.text.toString())
        dialog.dismiss()
    }
}
