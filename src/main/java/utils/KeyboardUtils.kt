package utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard. */
object KeyboardUtils {
    /** Hides the keyboard shown for the view's window. */
    @JvmStatic
    fun hide(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(view: View) = hide(view)

    @JvmStatic
    fun hideKeyboard(view: View, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of the activity's focused view (or its window). */
    @JvmStatic
    fun hideSoftInput(activity: Activity?) {
        val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
        hide(view)
    }
}
