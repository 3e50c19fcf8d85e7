/*
 * Unchecked exception whose constructor takes an optional message and code, both defaulted.
 */
package core.domain.repository

class BadResponseException(message: String? = null, code: Int = 0): RuntimeException()
