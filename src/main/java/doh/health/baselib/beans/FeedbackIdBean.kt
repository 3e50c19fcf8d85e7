/*
 * Mutable id and name pair plus a check flag, false by default.
 */
package doh.health.baselib.beans

class FeedbackIdBean(
    var id: Int? = -1,
    var name: String? = null,
    var checkStatus: Boolean = false
)
