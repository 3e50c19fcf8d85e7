/*
 * Unchecked exception whose message property returns the given message, null by default.
 */
package core.domain.repository

class ServerResponseException(override val message: String? = null, code: Int = 0): RuntimeException()
