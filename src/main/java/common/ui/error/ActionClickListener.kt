/*
 * Because the dialog is dismissed first, the action runs with it already closed.
 */
package common.ui.error

import android.app.Dialog
import android.view.View

/** Closes [dialog], then runs [action]. */
class ActionClickListener(private val dialog: Dialog, private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        action()
    }
}
