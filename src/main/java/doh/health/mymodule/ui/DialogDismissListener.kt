package doh.health.mymodule.ui

import android.view.View
import doh.health.baselib.ui.dialog.ALCommonDialog

/** A dialog's close or cancel button: the dialog closes. */
class DialogDismissListener(private val dialog: ALCommonDialog, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
