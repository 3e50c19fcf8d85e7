package app.ui.logs

import app.domain.model.LogEntry
import timber.log.Timber

/**
 * A Timber tree keeping the app's latest log lines in memory, for the logs screen. As the debug
 * tree, it tags a line logged without a tag with its calling class.
 */
class LogStore : Timber.DebugTree() {
    private val entries = ArrayDeque<LogEntry>()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        synchronized(entries) {
            entries.addLast(LogEntry(tag, message))
            if (entries.size > MAX) entries.removeFirst()
        }
    }

    fun entries(): List<LogEntry> = synchronized(entries) { entries.toList() }

    private companion object {
        const val MAX = 500
    }
}
