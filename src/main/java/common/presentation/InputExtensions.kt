package common.presentation

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.common.afterTextChanged

fun EditText.doAfterTextChanged(action: (String) -> Unit) = afterTextChanged(action)

/** Runs [action] on the keyboard's Done action. */
fun EditText.doOnInputDone(action: () -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) action()
        actionId == EditorInfo.IME_ACTION_DONE
    }
}

/** A one-line field whose keyboard moves on to the next one. */
fun EditText.inflateTextInputEditTextExtension() {
    isSingleLine = true
    imeOptions = EditorInfo.IME_ACTION_NEXT
}
