/*
 * Thin EditText extensions that pass straight through to the app.common helpers: a character
 * filter, an IME done action and an after-text-changed callback.
 */
package app.extensions

import android.widget.EditText
import app.common.addFilter
import app.common.afterTextChanged
import app.common.setImeDoneAction

/** Letters, digits, whitespace and plain punctuation; no other symbols. */
fun EditText.addFilterWithoutSpecialSymbols() = addFilter { it.isLetterOrDigit() || it.isWhitespace() || it in ".,-'/" }

fun EditText.addKeyDoneListener(action: () -> Unit) = setImeDoneAction(action)

fun EditText.observeTextChanges(action: (String) -> Unit) = afterTextChanged(action)
