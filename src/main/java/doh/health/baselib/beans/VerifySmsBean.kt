/*
 * Holds nullable token and userId strings.
 */
package doh.health.baselib.beans

class VerifySmsBean {
    var token: String? = null
    var userId: String? = null
}
