/*
 * Maps an error to the strings of an error dialog, checked in order: outdated app, lost
 * connection, server message, then a generic text.
 */
package common.ui.error

import android.content.Context
import core.domain.repository.BadConnectionException
import core.domain.repository.DeprecatedAppException
import core.domain.repository.ServerResponseException
import doh.health.shield.R

/** Turns an error into the title and description shown to the user. */
class ErrorMapper(private val context: Context) {

    /**
     * description is null for a connection error; for a server error it is the server's own
     * message, which can also be null.
     */
    class Error(val title: String, val description: String?)

    fun map(throwable: Throwable): Error = when (throwable) {
        is DeprecatedAppException ->
            Error(context.getString(R.string.error_update_title), context.getString(R.string.error_update_message))
        is BadConnectionException -> Error(context.getString(R.string.error_connection), null)
        is ServerResponseException -> Error(context.getString(R.string.error_title), throwable.message)
        else -> Error(context.getString(R.string.error_title), context.getString(R.string.error_generic))
    }
}
