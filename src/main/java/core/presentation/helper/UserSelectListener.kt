/*
 * Function wrapper that dismisses the dialog first, then hands the picked UserInfo to onSelect.
 */
package core.presentation.helper

import android.app.Dialog
import common.domain.model.UserInfo

class UserSelectListener(private val dialog: Dialog, private val onSelect: (UserInfo) -> Unit) : (UserInfo) -> Unit {
    override fun invoke(value: UserInfo) {
        dialog.dismiss()
        onSelect(value)
    }
}
