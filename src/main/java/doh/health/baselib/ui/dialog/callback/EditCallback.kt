/*
 * Functional interface that delivers one string result, so callers can pass a lambda.
 */
package doh.health.baselib.ui.dialog.callback

fun interface EditCallback {
    fun onResult(result: String)
}
