/*
 * Sends info and error logs to Timber under a fixed tag.
 */
package util.log

import timber.log.Timber

/** Logs under a tag. */
class Logger(private val tag: String) {
    fun info(message: String) = Timber.tag(tag).i(message)

    fun error(throwable: Throwable) = Timber.tag(tag).e(throwable)
}

/**
 * Each call builds a new Logger with this string as its tag.
 */
fun String.logger() = Logger(this)
