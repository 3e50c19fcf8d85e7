/*
 * Holds a push token together with the vendorService it belongs to.
 */
package core.domain.model.bluetrace.push

data class PushToken(val token: String, val vendorService: String)
