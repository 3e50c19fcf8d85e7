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
import base.domain.model.LocalizedText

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

fun EditText.addFilterAlphaNumericOrWhitespace() = addFilter { it.isLetterOrDigit() || it.isWhitespace() }

fun EditText.addTextChangeListener(action: (String) -> Unit) = afterTextChanged(action)

/** The keyboard's Done action runs [action]. */
fun EditText.setImeDoneAction(action: () -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) action()
        actionId == EditorInfo.IME_ACTION_DONE
    }
}

/** A one-line field without autofill or suggestion overlays. */
fun EditText.setupInputField() {
    isSingleLine = true
    disableOverlays()
}

/** The text without the dashes a mask puts in. */
fun EditText.getTextValue(): String = text.toString().replace("-", "")

/**
 * Shows the 15 digits of an Emirates ID as 784-1234-1234567-1 (18 characters); only digits are
 * typed, the dashes come by themselves.
 */
fun EditText.setEmiratesIdMask() {
    filters = filters + InputFilter.LengthFilter(18)
    addTextChangedListener(object : TextWatcher {
        private var editing = false
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (editing) return
            val digits = s.filter { it.isDigit() }.take(15)
            val masked = StringBuilder()
            digits.forEachIndexed { index, digit ->
                if (index == 3 || index == 7 || index == 14) masked.append('-')
                masked.append(digit)
            }
            if (masked.toString() == s.toString()) return
            editing = true
            s.replace(0, s.length, masked)
            editing = false
        }
    })
}

/** The info text in the language the screen shows. */
fun LocalizedText.getInfoMessage(context: Context): String? = get(context.resources.configuration.locales[0].language)
