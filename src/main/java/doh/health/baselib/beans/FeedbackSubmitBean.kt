/*
 * Five nullable string fields, all null until set.
 */
package doh.health.baselib.beans

class FeedbackSubmitBean {
    var type: String? = null
    var action: String? = null
    var otherAction: String? = null
    var msg: String? = null
    var link: String? = null
}
