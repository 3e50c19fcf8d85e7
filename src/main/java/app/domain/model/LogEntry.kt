/*
 * Holds one log line: an optional tag and its message.
 */
package app.domain.model

data class LogEntry(val tag: String?, val message: String)
