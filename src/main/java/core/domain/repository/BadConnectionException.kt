/*
 * Unchecked exception carrying no message, cause or fields of its own.
 */
package core.domain.repository

class BadConnectionException: RuntimeException()
