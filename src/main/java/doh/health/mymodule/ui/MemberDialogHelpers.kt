package doh.health.mymodule.ui

import android.app.Activity
import doh.health.baselib.ui.dialog.ALCommonDialog
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import doh.health.baselib.ui.dialog.callback.EditCallback
import utils.KeyboardUtils

/** A downward swipe on the dialog's close arrow closes it (the press's height kept in start[0]). */
class DialogSlideTouchListener(private val start: FloatArray, private val dialog: ALCommonDialog) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            start[0] = event.y
        } else if (event.action == MotionEvent.ACTION_UP && event.y - start[0] > 0) {
            dialog.dismiss()
            return true
        }
        return false
    }
}

/**
 * The edit dialog's text: clear shows (with showClear) while there is text, save only for a text
 * other than the nickname the dialog opened with; a type other than 0 counts the characters.
 */
class EditContentTextWatcher(
    private val clear: View,
    private val save: View,
    private val showClear: Boolean,
    private val fragment: MembersManagementFragment,
    private val type: Int,
    private val count: TextView,
    private val max: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        if (s.isEmpty()) {
            clear.visibility = View.GONE
            save.isEnabled = false
        } else {
            if (showClear) clear.visibility = View.VISIBLE
            save.isEnabled = !TextUtils.equals(fragment.editedNickName, s.toString())
        }
        if (type != 0) count.text = "${s.length}/$max"
    }
}

/** The clear icon of an edit dialog: the text goes, and the icon with it. */
class ClearContentClickListener(private val content: EditText, private val clear: View, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        content.setText("")
        clear.visibility = View.GONE
    }
}

/** However the edit dialog closes, the keyboard goes too. */
class EditDialogDismissListener(private val activity: Activity, private val content: EditText) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        KeyboardUtils.hideKeyboard(content, activity)
    }
}

/** The new nickname is saved for the member. */
class NickNameSaveCallback(private val fragment: MembersManagementFragment) : EditCallback {
    override fun onResult(result: String) {
        MembersManagementFragment.updateMemberNickName(fragment, result)
    }
}
