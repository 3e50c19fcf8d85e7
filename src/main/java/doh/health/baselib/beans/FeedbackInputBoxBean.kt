/*
 * Mutable pair of nullable title and hint strings, both null by default.
 */
package doh.health.baselib.beans

class FeedbackInputBoxBean {
    var title: String? = null
    var hint: String? = null
}
