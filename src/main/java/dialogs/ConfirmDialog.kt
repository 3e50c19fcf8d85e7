/*
 * Shows a message from the bk_dialog_confirm layout in a dialog the user cannot cancel. setContent
 * fills the text and show displays it.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import doh.health.bookingmodule.R

/** A message with one button; the button closes the dialog and tells the listener. */
class ConfirmDialog(context: Context) {
    interface OnConfirmListener {
        fun onConfirm()
    }

    private val root = LayoutInflater.from(context).inflate(R.layout.bk_dialog_confirm, null)
    /**
     * Because it is not cancelable, back and outside touches do not close it, and only the OK view
     * does.
     */
    private val dialog = Dialog(context).also { it.setContentView(root); it.setCancelable(false) }
    private var listener: OnConfirmListener? = null

    init {
        root.findViewById<TextView>(R.id.tv_confirm_ok).setOnClickListener {
            // The dialog is already dismissed when onConfirm runs. A null listener just closes it.
            dialog.dismiss()
            listener?.onConfirm()
        }
    }

    fun setContent(content: String) {
        root.findViewById<TextView>(R.id.tv_confirm_content).text = content
    }

    fun setListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    fun show() {
        dialog.show()
    }
}
