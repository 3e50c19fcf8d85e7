/*
 * Unchecked exception whose constructor requires a message string argument.
 */
package core.domain.repository

class JobException(message: String): RuntimeException()
