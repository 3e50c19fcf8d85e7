/*
 * Function wrapper that dismisses the dialog before passing the picked Int to onSelect.
 */
package core.presentation.helper

import android.app.Dialog

class CountryCodeSelectListener(private val dialog: Dialog, private val onSelect: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(value: Int) {
        dialog.dismiss()
        onSelect(value)
    }
}
