/*
 * Makes a text field accept only letters and whitespace characters.
 */
package common.presentation.input

import android.widget.EditText
import app.common.addFilter

fun EditText.addFilterLettersOrWhitespace() = addFilter { it.isLetter() || it.isWhitespace() }
