package app.common

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** Runs [action] after every change of the text. */
fun TextView.afterTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = action(s.toString())
    })
}

/** The keyboard's Done action hides the keyboard, then runs [action]. */
fun EditText.hideKeyboardOnImeAction(action: () -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setOnEditorActionListener { view, actionId, _ ->
        if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
        view.hideKeyboard()
        action()
        true
    }
}

/** No autofill or text-suggestion overlays over the field. */
fun EditText.disableOverlays() {
    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
    isLongClickable = false
}

/** Letters and digits only. */
fun EditText.addFilterAlphaNumeric() = addFilter { it.isLetterOrDigit() }

internal fun EditText.addFilter(allowed: (Char) -> Boolean) {
    filters = filters + InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter(allowed)
        if (kept.length == end - start) null else kept
    }
}
